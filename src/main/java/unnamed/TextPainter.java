package unnamed;

import javax.microedition.lcdui.Graphics;

/** Draws text on the Graphics' current font and colour. */
public final class TextPainter {
  public final void drawString(String text, int x, int y, Graphics g, int anchor) {
    g.drawString(text, x, y, anchor);
  }
}
