package unnamed;

import javax.microedition.lcdui.Graphics;

/** The swing screen over the menu: 0 plays the swing stage, 1 goes back. */
public final class SwingScreen extends MenuGroup {
  public SwingScreen(int width, int height, SwingActionHandler listener) {
    super(2, listener);
    setButton(0, new SelectableSprite(createSprite("play.png", 2)));
    setButton(1, new SelectableSprite(createSprite("back.png", 2)));
    resize(width, height);
  }

  /** Covers the menu beneath before the buttons. */
  protected final void paintButtons(Graphics g) {
    g.setColor(0x202040);
    g.fillRect(0, 0, width, height);
    super.paintButtons(g);
  }
}
