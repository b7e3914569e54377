package unnamed;

final class RopeActionHandler implements MenuListener {
  /** The rope stage is level 1. */
  private static final int LEVEL = 1;

  private final GameScreen game;

  RopeActionHandler(GameScreen game) {
    this.game = game;
  }

  /** 0 closes the screen and plays the rope stage; 1 only closes it. */
  public final void onItemSelected(int index) {
    switch (index) {
      case 0: // play
        game.stopRope();
        GameScreen.setLevel(game, LEVEL);
        game.resumeGame();
        game.clearRunning();
        break;
      case 1: // back
        game.stopRope();
        break;
    }
  }
}
