/*
 * Wraps a two-frame sprite whose frame 1 marks the selected state. It gives the menu a centring
 * helper, a visible height for layout and a hit test.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SelectableSprite {
  private volatile boolean selected = false;

  private Sprite sprite;

  public SelectableSprite(Sprite sprite) {
    this.sprite = sprite;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
    sprite.setFrame(this.selected ? 1 : 0);
  }

  public final boolean isSelected() {
    return selected;
  }

   public final int getVisibleHeight() {
    return sprite.isVisible() ? sprite.getHeight() : 0;
  }

  public final void setCenter(int centerX, int centerY) {
    sprite.setPosition(centerX - sprite.getWidth() / 2,
        centerY - sprite.getHeight() / 2);
  }

  public final boolean contains(int x, int y) {
    if (!sprite.isVisible()) {
      return false;
    }
    int minX = sprite.getX();
    int maxX = minX + sprite.getWidth();
    int minY = sprite.getY();
    int maxY = minY + sprite.getHeight();
    // Edges are excluded: a sprite at x 10 that is 20 wide accepts x 11 to 29 only, and a hidden
    // sprite never registers a hit.
    return (x > minX && x < maxX && y > minY && y < maxY);
  }

  public final void paint(Graphics g) {
    sprite.paint(g);
  }
}
