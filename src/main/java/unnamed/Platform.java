/*
 * Places one ledge sprite, made from the shared platform image, at a given level point; its frame
 * size is that image's size.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

/** A ledge of the level. */
final class Platform extends Actor {
  Platform(Resources resources, int x, int y) {
    super(resources.platformImage.getWidth(), resources.platformImage.getHeight(), resources);
    setPosition(x, y);
  }

  protected final Sprite createSprite() {
    return new Sprite(resources.platformImage);
  }
}
