package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

/** Paints one frame: the level, then the menus on top, each of which paints only while visible. */
final class RenderTask extends TimerTask {
  private final GameScreen screen;

  private final Graphics g;

  RenderTask(GameScreen screen, Graphics g) {
    this.screen = screen;
    this.g = g;
  }

  public final void run() {
    GameScreen.getState(screen).paint(g);
    GameScreen.getMenu(screen).paint(g);
    GameScreen.getRope(screen).paint(g);
    GameScreen.getSwing(screen).paint(g);
    screen.flushGraphics();
  }
}
