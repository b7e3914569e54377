package unnamed;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

/** An enemy that walks to and fro on its ledge; a stomped one is hidden. */
final class Enemy extends Actor {
  private final Layer ledge;

  /** Pixels walked each tick; the sign is the direction. */
  private int step = 1;

  Enemy(Resources resources, Platform ledge) {
    super(resources.enemyImage.getWidth(), resources.enemyImage.getHeight(), resources);
    this.ledge = ledge.getLayer();
    setPosition(this.ledge.getX() + (this.ledge.getWidth() - frameWidth) / 2,
        this.ledge.getY() - frameHeight);
  }

  protected final Sprite createSprite() {
    return new Sprite(resources.enemyImage);
  }

  /** Walks one step and turns at either end of the ledge. */
  public final void update() {
    sprite.move(step, 0);
    if (sprite.getX() <= ledge.getX() || sprite.getX() + frameWidth >= ledge.getX() + ledge.getWidth()) {
      step = -step;
    }
  }
}
