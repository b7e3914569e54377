/*
 * Draws a banner icon with a two-line caption at a horizontal position x that callers move. The
 * visible flag gates all painting, and setMessage picks the caption from a fixed table of indices
 * 1 to 11.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Banner {
  private Image icon;

  private int startX;

  private int rowHeight;

  private String line1;

  private String line2;

  private volatile int tick = 0;

  public boolean visible;

  public int x;

  private TextPainter textPainter = new TextPainter();

  public Banner(Resources resources) {
    icon = resources.bannerImage;
    // Starting at minus the icon width places the banner fully left of the screen edge.
    startX = -icon.getWidth();
    x = startX;
    rowHeight = 20;
  }

  /**
   * Indices outside 1 to 11 leave both lines as they were.
   */
  public final void setMessage(int messageIndex) {
    switch (messageIndex) {
      case 1:
        line1 = " ROPE -- ";
        line2 = "";
        break;
      case 2:
        line1 = " JUMPING ";
        line2 = "";
        break;
      case 3:
        line1 = "SWING";
        line2 = " ";
        break;
      case 4:
        line1 = " BALLON ";
        line2 = " COMMING ";
        break;
      case 5:
        line1 = " Food ";
        line2 = " COMMING ";
        break;
      case 6:
        line1 = " SLIDER ";
        line2 = "ON THE WAY";
        break;
      case 7:
        line1 = " BRIDGE ";
        line2 = "ON THE WAY";
        break;
      case 8:
        line1 = " WOW ";
        line2 = "YAMMEE ";
        break;
      case 9:
        line1 = " ENEMY ";
        line2 = "ON THE WAY";
        break;
      case 10:
        line1 = " Mika ";
        line2 = " Died ";
        break;
      case 11:
        line1 = " Enemy ";
        line2 = " Died ";
        break;
    }
  }

  public final int getStartX() {
    return startX;
  }

  public final int getRowHeight() {
    return rowHeight;
  }

  public final void paint(Graphics g, int bannerX, int bannerY) {
    if (!visible) {
      return;
    }
    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
        Font.SIZE_SMALL));
    int fontHeight = g.getFont().getHeight();
    g.setColor(0xFF, 0, 0);
    // The vertical position is a quarter of bannerY. For example, bannerY 80 with a 40-pixel icon
    // puts the icon top at 20, line1 at 40 and line2 at 50, indented from x by 20 and 10 pixels.
    g.drawImage(icon, x, bannerY / 4, Graphics.TOP | Graphics.LEFT);
    textPainter.drawString(line1, x + 20, bannerY / 4
        + (icon.getHeight() / 2), g, Graphics.TOP | Graphics.LEFT);
    textPainter.drawString(line2, x + 10, bannerY / 4 + (10
        + (icon.getHeight() / 2)), g, Graphics.TOP
        | Graphics.LEFT);
  }
}
