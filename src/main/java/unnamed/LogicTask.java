package unnamed;

import java.util.TimerTask;

/** Runs one tick of the level. */
final class LogicTask extends TimerTask {
  private final GameScreen screen;

  LogicTask(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    GameScreen.getState(screen).update();
  }
}
