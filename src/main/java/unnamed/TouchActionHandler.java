package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

/** Hands touch input on to the screen through its static accessors. */
final class TouchActionHandler {
  private final GameScreen screen;

  TouchActionHandler(GameScreen screen) {
    this.screen = screen;
  }

  /** Latches FIRE for the next logic tick and shows a click effect at the point. */
  final void jump(int x, int y) {
    GameScreen.setKeyStates(screen, GameScreen.readKeyStates(screen) | GameCanvas.FIRE_PRESSED);
    GameScreen.getState(screen).showClick(x, y);
  }

  final void leftSoftKey() {
    GameScreen.triggerLeftSoftKey(screen);
  }

  final void rightSoftKey() {
    GameScreen.triggerRightSoftKey(screen);
  }
}
