/*
 * Turns a menu index into a GameScreen action: 0 resumes, 1 reloads the current level and then
 * resumes, 2 and 3 open the rope and swing screens, and 4 quits. Other indices do nothing.
 */
package unnamed;

final class MenuActionHandler implements MenuListener {
  private final GameScreen game;

  MenuActionHandler(GameScreen game) {
    this.game = game;
  }

  public final void onItemSelected(int index) {
    switch (index) {
      case 0: // resume
        game.resumeGame();
        game.clearRunning();
        break;
      case 1: // restart
        GameScreen.setLevel(game, GameScreen.getState(game).level);
        game.resumeGame();
        game.clearRunning();
        break;
      case 2: // rope
        game.startRope();
        break;
      case 3: // swing
        game.startSwing();
        break;
      case 4: // exit
        GameScreen.getMain(game).quit();
        break;
    }
  }
}
