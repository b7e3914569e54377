package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/** Loads each image of the game once, to be shared by everything that draws it. */
public final class Resources {
  /** Side of one square cell, the frame of a click effect. */
  public final int cellSize = 16;

  public final Image bannerImage = load("banner.png");

  public final Image clickEffectImage = load("click.png");

  /** Ten digits, 8 pixels wide and 12 high each, in a 96x12 sheet. */
  public final Image digitsImage = load("digits.png");

  public final Image timeBarImage = load("timebar.png");

  public final Image scorePanelImage = load("score.png");

  public final Image coinPanelImage = load("coins.png");

  public final Image livesPanelImage = load("lives.png");

  public final Image powerUpFrameImage = load("powerframe.png");

  public final Image powerUpImage1 = load("power1.png");

  public final Image powerUpImage2 = load("power2.png");

  public final Image powerUpImage3 = load("power3.png");

  public final Image powerUpImage4 = load("power4.png");

  public final Image powerUpImage5 = load("power5.png");

  public final Image powerUpImage6 = load("power6.png");

  public final Image mikaImage = load("mika.png");

  public final Image platformImage = load("platform.png");

  public final Image enemyImage = load("enemy.png");

  /** A missing image is null, as in MenuGroup.loadImage. */
  private static Image load(String name) {
    try {
      return Image.createImage("/" + name);
    } catch (IOException ex) {
      return null;
    }
  }
}
