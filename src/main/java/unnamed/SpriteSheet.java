/*
 * Bundles one image with per-frame x and y offset arrays, keeping the given references.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
  public final Image image;

  public final int[] offsetsX;

  public final int[] offsetsY;

  public SpriteSheet(Image image, int[] offsetsX, int[] offsetsY) {
    this.image = image;
    this.offsetsX = offsetsX;
    this.offsetsY = offsetsY;
  }
}
