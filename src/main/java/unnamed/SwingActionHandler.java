package unnamed;

final class SwingActionHandler implements MenuListener {
  /** The swing stage is level 3. */
  private static final int LEVEL = 3;

  private final GameScreen game;

  SwingActionHandler(GameScreen game) {
    this.game = game;
  }

  /** 0 closes the screen and plays the swing stage; 1 only closes it. */
  public final void onItemSelected(int index) {
    switch (index) {
      case 0: // play
        game.stopSwing();
        GameScreen.setLevel(game, LEVEL);
        game.resumeGame();
        game.clearRunning();
        break;
      case 1: // back
        game.stopSwing();
        break;
    }
  }
}
