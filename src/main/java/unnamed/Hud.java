/*
 * Each paint recomputes every drawn value from the public fields and the static GameState
 * counters, so callers only write score, coins, lives and powerUp and the display follows on the
 * next frame. Digits are cut from one sheet of 8-by-12 cells, and the panels are anchored to the
 * screen corners and the bottom centre.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Heads-up display: the four-digit score, two one-digit counters, the
 * power-up indicator and, once the stage index exceeds 2, a time bar.
 */
public final class Hud {
  /** Image resources. */
  private final Resources resources;

  private int screenWidth = 0;

  private Image digitSheet = null;

  private final int margin;

  private int digitThousands;

  /**
   * Six hundred thousand milliseconds, that is ten minutes.
   */
  public volatile long timeLimitMs = 60 * 10 * 1000;

  private int digitHundreds;

  private int digitTens;

  private int digitOnes;

  private int coinsDigit;

  private int livesDigit;

  /** Index of the power-up icon to draw; 0 draws none. */
  public volatile int powerUp = 0;

  /** Counter drawn on the coin panel. */
  public volatile int coins;

  /** Lives remaining. */
  public volatile int lives;

  /** Four-digit score drawn top right. */
  public volatile int score;

  /** The max width of the bar. */
  public volatile int maxBarWidth;

  /** Current width of the bar. */
  public int barWidth;

  public Hud(Resources resources) {
    this.resources = resources;
    margin = resources.cellSize / 8;
    digitSheet = this.resources.digitsImage;
    maxBarWidth = this.resources.timeBarImage.getWidth() - 5;
    // paint overwrites barWidth whenever the time bar is drawn, so this starting value only holds
    // until then.
    barWidth = maxBarWidth;
  }

  /**
   * Draws the HUD into {@code g}.
   */
  public final void paint(Graphics g,int width,int height) {
    this.screenWidth = width;

    int time = GameState.elapsedSeconds*1000;

    if (GameState.stage>2) {
    // The bar shrinks as time passes. With the ten-minute limit, 10 elapsed seconds give 2 *
    // 600000 / 10000 - 20 = 100 pixels, which is green, and 20 seconds give 40 pixels, which is
    // yellow.
    barWidth = (int) (2 * timeLimitMs / time) - 20;
    if (barWidth > 75) {
      g.setColor(0, 0xFF, 0);
    }
    else if (barWidth > 37) {
      g.setColor(0xFF, 0xFF, 0);
    }
    else {
      g.setColor(0xFF, 0, 0);
    }
    g.drawImage(resources.timeBarImage, width / 2 - resources.timeBarImage.getWidth() / 2, 0, Graphics.LEFT| Graphics.TOP);
    // The fill starts 3 pixels inside the bar image's left edge and 7 pixels from the top, and is
    // 6 pixels tall.
    g.fillRect(screenWidth / 2 - resources.timeBarImage.getWidth() / 2 + 3, 7, barWidth, 6);
    }

    g.drawImage(resources.scorePanelImage, width, 0, Graphics.RIGHT| Graphics.TOP);
    g.drawImage(resources.coinPanelImage, 0, 0, Graphics.LEFT| Graphics.TOP);
    g.drawImage(resources.livesPanelImage, width / 2, height - resources.livesPanelImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

    // Each digit is the remainder of a successive division by ten, so only the low four digits
    // show: a score of 12345 displays as 2345.
    int ones = score % 10, tens = score / 10, hundreds = tens / 10, thousands = hundreds / 10;
     // Multiplying by 96 and dividing by 12 is the same as multiplying by 8, the cell width, so
     // digit 3 starts at x 24 in the sheet.
     digitThousands = (thousands % 10) * 96 / 12;
    digitHundreds = (hundreds % 10) * 96 / 12;
    digitTens = (tens % 10) * 96 / 12;
    digitOnes = (ones % 10) * 96 / 12;

    // Coins and lives show only their last decimal digit, so 12 lives are drawn as 2.
    coinsDigit = (coins % 10) * 96 / 12;
    livesDigit = (lives % 10) * 96 / 12;

     g.setColor(0xFFFFFF);
     // Score digits step 8 pixels right to left, ending at width - margin - 16.
     g.drawRegion(digitSheet, digitThousands, 0, 8, 12,
         Sprite.TRANS_NONE, width - margin - 40, resources.scorePanelImage.getHeight() / 2, Graphics.RIGHT| Graphics.TOP);
     g.drawRegion(digitSheet, digitHundreds, 0, 8, 12,
         Sprite.TRANS_NONE, width - margin - 32, resources.scorePanelImage.getHeight() / 2, Graphics.RIGHT| Graphics.TOP);
    g.drawRegion(digitSheet, digitTens, 0, 8, 12,
         Sprite.TRANS_NONE, width - margin - 24, resources.scorePanelImage.getHeight() / 2, Graphics.RIGHT| Graphics.TOP);
    g.drawRegion(digitSheet, digitOnes, 0, 8, 12,
                Sprite.TRANS_NONE, width - margin - 16, resources.scorePanelImage.getHeight() / 2,
                Graphics.RIGHT | Graphics.TOP);


    g.drawRegion(digitSheet, coinsDigit, 0, 8, 12,
         Sprite.TRANS_NONE, resources.coinPanelImage.getWidth()/2-4, resources.coinPanelImage.getHeight() / 2, Graphics.LEFT| Graphics.TOP);
    g.drawRegion(digitSheet, livesDigit, 0, 8, 12,
         Sprite.TRANS_NONE, width / 2 + margin + 15,
                        height - (resources.livesPanelImage.getHeight() / 2) - 5,
                        Graphics.HCENTER | Graphics.VCENTER);

     // The power-up frame sits at the bottom right, while the icon itself is drawn at the bottom
     // left.
     g.drawImage(resources.powerUpFrameImage, width - margin, height - resources.powerUpFrameImage.getHeight(),
         Graphics.RIGHT | Graphics.TOP);
     // Icons 1 and 5 are aligned to the frame image's height and the others to their own height.
     // Values outside 1 to 6 draw nothing.
     if (powerUp == 1)
       g.drawImage(resources.powerUpImage1, margin, height - resources.powerUpFrameImage.getHeight(),
                        Graphics.LEFT | Graphics.TOP);
     else if (powerUp == 2)
       g.drawImage(resources.powerUpImage2, margin, height - resources.powerUpImage2.getHeight(),
                        Graphics.LEFT | Graphics.TOP);
     else if (powerUp == 3)
       g.drawImage(resources.powerUpImage3, margin, height - resources.powerUpImage3.getHeight(),
                        Graphics.LEFT | Graphics.TOP);
     else if (powerUp == 5)
       g.drawImage(resources.powerUpImage5, margin, height - resources.powerUpFrameImage.getHeight(),
         Graphics.LEFT| Graphics.TOP);
     else if (powerUp == 4)
       g.drawImage(resources.powerUpImage4, margin, height - resources.powerUpImage4.getHeight(),
                        Graphics.LEFT | Graphics.TOP);
     else if (powerUp == 6)
            g.drawImage(resources.powerUpImage6, margin, height - resources.powerUpImage6.getHeight(),
                        Graphics.LEFT | Graphics.TOP);
  }
}
