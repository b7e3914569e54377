package unnamed;

import com.ei.bp.Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * The level and its rules: Mika runs right on her own and jumps from platform to platform;
 * falling onto an enemy kills it, any other touch of one or a fall off the screen costs a life.
 */
public final class GameState {
  /** Pixels Mika runs each tick. */
  private static final int RUN = 2;

  /** Speed at the start of a jump, in pixels a tick; gravity adds one each tick. */
  private static final int JUMP = -11;

  /** Logic ticks of 25 ms in a second. */
  private static final int TICKS_PER_SECOND = 40;

  /** Stage of the level, 1 to 7, as the banner names them. */
  public static int stage;

  /** Seconds of play in this level, from 1, since Hud divides by it. */
  public static int elapsedSeconds = 1;

  public int level = 1;

  /** Play runs only while active. */
  public boolean active;

  /** Counted by the screen on each UP release; a change to 2 in the air jumps again. */
  public int upPressCount;

  private final GameScreen screen;

  private final Resources resources = new Resources();

  /** Holds score, coins, lives and power-up. */
  final Hud hud = new Hud(resources);

  private final Banner banner = new Banner(resources);

  final ClickEffectSet clickEffects = new ClickEffectSet(resources, 3);

  private final LayerManager effectLayers = new LayerManager();

  private final CollisionChecker checker = new ScreenHitHandler(this);

  /** Mika, placed in the level by her top-left corner. */
  final Sprite mika = new Sprite(resources.mikaImage);

  private LayerManager levelLayers;

  Platform[] platforms;

  Enemy[] enemies;

  private int width;

  private int height;

  /** Left edge of the view in the level. */
  private int world;

  /** Mika's fall this tick; negative while she rises. */
  int fallSpeed;

  private boolean onGround;

  private int seenUpPressCount;

  private boolean complete;

  private int ticks;

  public GameState(Main midlet, int width, int height, GameScreen screen) {
    this.screen = screen;
    this.width = width;
    this.height = height;
    clickEffects.appendTo(effectLayers);
  }

  public static int worldOf(GameState state) {
    return state.world;
  }

  /** Lays level n out and puts Mika at its start; score, coins and lives are kept. */
  public final void startLevel(int n) {
    level = n;
    stage = (n - 1) % 7 + 1;
    LayerManager layers = new LayerManager();
    layers.append(mika);
    // More platforms, wider gaps and more enemies as n grows; the first two are always safe.
    platforms = new Platform[6 + 2 * n];
    Vector walkers = new Vector();
    int x = 0;
    for (int i = 0; i < platforms.length; i++) {
      platforms[i] = new Platform(resources, x, height - 40 - (i * 5 + n) % 3 * 16);
      x += platforms[i].frameWidth + 8 + (i * 7 + n * 3) % (8 + 2 * Math.min(n, 8));
      if (i > 1 && i % Math.max(2, 6 - n) == 0) {
        walkers.addElement(new Enemy(resources, platforms[i]));
      }
    }
    enemies = new Enemy[walkers.size()];
    walkers.copyInto(enemies);
    for (int i = 0; i < enemies.length; i++) {
      layers.append(enemies[i].getLayer());
    }
    for (int i = 0; i < platforms.length; i++) {
      layers.append(platforms[i].getLayer());
    }
    levelLayers = layers;
    complete = false;
    elapsedSeconds = 1;
    ticks = 0;
    placeMika();
    showBanner(stage);
  }

  /** A fresh try at the current level. */
  public final void resetLevel() {
    hud.lives = 3;
    hud.score = 0;
    hud.coins = 0;
    hud.powerUp = 0;
    startLevel(level);
  }

  public final void resize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public final boolean isGameOver() {
    return hud.lives <= 0;
  }

  public final boolean isLevelComplete() {
    return complete;
  }

  /** After game over a fresh try, after a completed level the next one. */
  public final void onSoftKey() {
    if (isGameOver()) {
      resetLevel();
    }
    else if (complete) {
      startLevel(level + 1);
    }
  }

  /** Shows a click effect at the screen point. */
  public final void showClick(int x, int y) {
    clickEffects.showAt(x, y);
  }

  /** One tick: the banner and click effects step, and while play runs Mika and the enemies move. */
  public final void update() {
    if (banner.visible) {
      banner.x += 2;
      banner.visible = banner.x < width;
    }
    clickEffects.updateAll();
    if (!active || isGameOver() || complete) {
      return;
    }
    if (++ticks % TICKS_PER_SECOND == 0) {
      elapsedSeconds++;
    }
    for (int i = 0; i < enemies.length; i++) {
      enemies[i].update();
    }
    int keys = screen.getKeyStates();
    if (onGround && (keys & (GameCanvas.UP_PRESSED | GameCanvas.FIRE_PRESSED)) != 0) {
      fallSpeed = JUMP;
    }
    else if (!onGround && upPressCount == 2 && seenUpPressCount != 2) {
      fallSpeed = JUMP;
    }
    seenUpPressCount = upPressCount;
    fallSpeed++;
    mika.move(RUN, fallSpeed);
    onGround = false;
    int x = mika.getX() + mika.getWidth() / 2 - world;
    int y = mika.getY() + mika.getHeight();
    for (int i = 0; i < platforms.length; i++) {
      if (checker.hitPlatform(platforms[i], x, y, fallSpeed)) {
        // Landing stands her on the top edge and starts the count of UP releases afresh.
        y = platforms[i].getLayer().getY();
        mika.setPosition(mika.getX(), y - mika.getHeight());
        fallSpeed = 0;
        onGround = true;
        upPressCount = 0;
        seenUpPressCount = 0;
        break;
      }
    }
    for (int i = 0; i < enemies.length; i++) {
      if (checker.hitEnemy(enemies[i], x, y, fallSpeed)) {
        // Only a fall that started above the enemy's top stomps it.
        if (fallSpeed > 0 && y - fallSpeed <= enemies[i].getLayer().getY()) {
          enemies[i].getLayer().setVisible(false);
          hud.score += 10;
          hud.coins += 1;
          hud.powerUp = Math.min(6, hud.powerUp + 1);
          showBanner(11);
        }
        else {
          die();
          return;
        }
      }
    }
    if (y > height) {
      die();
      return;
    }
    Layer last = platforms[platforms.length - 1].getLayer();
    if (mika.getX() > last.getX() + last.getWidth()) {
      complete = true;
      hud.score += 100;
    }
    world = Math.max(0, mika.getX() - width / 3);
  }

  /** Clears the screen and draws the level at the view, the click effects, the Hud and the banner. */
  public final void paint(Graphics g) {
    g.setColor(0x6090D0);
    g.fillRect(0, 0, width, height);
    levelLayers.setViewWindow(world, 0, width, height);
    levelLayers.paint(g, 0, 0);
    effectLayers.paint(g, 0, 0);
    hud.paint(g, width, height);
    banner.paint(g, 0, height);
  }

  /** Level, score, coins and lives. */
  public final byte[] toBytes() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    try {
      out.writeInt(level);
      out.writeInt(hud.score);
      out.writeInt(hud.coins);
      out.writeInt(hud.lives);
    } catch (IOException ex) {
      // Writing to memory does not fail.
    }
    return bytes.toByteArray();
  }

  /** Takes level, score, coins and lives from a save; a record it can't use changes nothing. */
  public final boolean fromBytes(byte[] record) {
    if (record == null || record.length < 16) {
      return false;
    }
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
    try {
      int savedLevel = in.readInt();
      int score = in.readInt();
      int coins = in.readInt();
      int lives = in.readInt();
      if (savedLevel < 1 || lives < 1) {
        return false;
      }
      level = savedLevel;
      hud.score = score;
      hud.coins = coins;
      hud.lives = lives;
      return true;
    } catch (IOException ex) {
      return false;
    }
  }

  /** Loses a life and the power-up, and puts Mika back at the level's start. */
  private void die() {
    hud.lives -= 1;
    hud.powerUp = 0;
    showBanner(10);
    placeMika();
  }

  private void placeMika() {
    Layer first = platforms[0].getLayer();
    mika.setPosition(first.getX() + 8, first.getY() - mika.getHeight());
    fallSpeed = 0;
    onGround = false;
    upPressCount = 0;
    seenUpPressCount = 0;
    world = 0;
  }

  /** Slides the banner with the message in from the left. */
  private void showBanner(int message) {
    banner.setMessage(message);
    banner.x = banner.getStartX();
    banner.visible = true;
  }
}
