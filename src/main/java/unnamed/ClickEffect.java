/*
 * Plays a one-shot animation centred on a point. showAt places the sprite and raises a flag, and
 * each update advances one frame, hides the sprite after the last frame, then starts any pending
 * show at frame 0.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ClickEffect extends Actor {

  private volatile boolean pendingShow = false;

  public ClickEffect(Resources resources) {
    super(resources.cellSize, resources.cellSize, resources);
  }

  protected final Sprite createSprite() {
    Sprite s = new Sprite(resources.clickEffectImage, frameWidth, frameHeight);
    s.setVisible(false);
    return s;
  }

  public final void update() {
    super.update();
    if (sprite.isVisible()) {
      if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
        sprite.setVisible(false);
      }
      else {
        sprite.nextFrame();
      }
    }
    if (pendingShow) {
      pendingShow = false;
      sprite.setVisible(true);
      sprite.setFrame(0);
    }
  }

  public final void showAt(int x, int y) {
    // With 16-pixel frames, a tap at (100, 50) places the sprite at (92, 42).
    setPosition(x - frameWidth / 2, y - frameHeight / 2);
    pendingShow = true;
  }
}
