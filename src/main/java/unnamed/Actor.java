package unnamed;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

/** A sprite of the game, made by the subclass from the shared images. */
public abstract class Actor {
  protected final Resources resources;

  protected final int frameWidth;

  protected final int frameHeight;

  protected final Sprite sprite;

  protected Actor(int frameWidth, int frameHeight, Resources resources) {
    // The fields are set first, since createSprite reads them.
    this.resources = resources;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    sprite = createSprite();
  }

  protected abstract Sprite createSprite();

  /** One tick; an actor that does not move has nothing to do. */
  public void update() {
  }

  public final void setPosition(int x, int y) {
    sprite.setPosition(x, y);
  }

  public final Layer getLayer() {
    return sprite;
  }

  /**
   * The screen point (x, y), moved into the level by worldX, lies over this visible object and at
   * most depth pixels below its top edge; a negative depth never matches.
   */
  public final boolean collides(int depth, int x, int y, int worldX) {
    int levelX = x + worldX;
    int top = sprite.getY();
    return sprite.isVisible() && levelX >= sprite.getX() && levelX < sprite.getX() + frameWidth
        && y >= top && y <= top + depth;
  }
}
