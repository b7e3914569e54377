package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/** The rope screen over the menu: 0 plays the rope stage, 1 goes back. */
public final class RopeScreen extends MenuGroup {
  public RopeScreen(int width, int height, boolean hasPointerEvents, RopeActionHandler listener) {
    super(2, listener);
    setButton(0, new SelectableSprite(createSprite("play.png", 2)));
    // Keys close the screen with the soft key, so the back button is only shown for a pointer.
    Sprite back = createSprite("back.png", 2);
    back.setVisible(hasPointerEvents);
    setButton(1, new SelectableSprite(back));
    resize(width, height);
  }

  /** Covers the menu beneath before the buttons. */
  protected final void paintButtons(Graphics g) {
    g.setColor(0x204020);
    g.fillRect(0, 0, width, height);
    super.paintButtons(g);
  }
}
