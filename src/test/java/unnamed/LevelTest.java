/*
 * Most tests drive a GameState built for a 176 by 220 screen at level 3 by calling update
 * themselves, then read Mika's sprite, the Hud counters and the level flags. Level 3 lays out 6 +
 * 2 * 3 = 12 platforms, with enemies on platforms 3, 6 and 9, so enemies[0] and enemies[1] stand
 * on platforms 3 and 6. The last two tests act instead on the booted screen's own state through
 * key codes, and wait for its timed ticks with Phone.within. All tests share the one screen from
 * Phone.boot.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Layer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The level's rules on a state of its own, and play through the running screen. */
public class LevelTest {
  private static GameScreen screen;

  private GameState state;

  @BeforeClass
  public static void boot() throws Exception {
    screen = Phone.boot();
  }

  /** A fresh try at level 3 (three enemies), playing; the screen itself stays on its menu. */
  @Before
  public void level3() {
    // Built apart from the screen's own state, so only this test's update calls move it; it still
    // reads key states from the shared screen.
    state = new GameState(GameScreen.getMain(screen), 176, 220, screen);
    state.level = 3;
    // resetLevel sets lives to 3 and score, coins and power-up to 0, then lays level 3 out with
    // Mika standing on the first platform.
    state.resetLevel();
    state.active = true;
  }

  private int feet() {
    return state.mika.getY() + state.mika.getHeight();
  }

  /** Puts Mika's feet at (x, y) in the level. */
  private void feetAt(int x, int y) {
    state.mika.setPosition(x - state.mika.getWidth() / 2, y - state.mika.getHeight());
  }

  @Test
  public void sheLandsJumpsJumpsAgainInTheAirAndTheViewFollows() {
    int top = state.platforms[0].getLayer().getY();
    // placeMika leaves her off the ground, so the first tick falls one pixel and lands her back on
    // the top, 220 - 40 = 180 here; the second tick stands her there again.
    state.update();
    state.update();
    assertEquals(top, feet());
    GameScreen.setKeyStates(screen, GameCanvas.FIRE_PRESSED);
    // FIRE on the ground sets the speed to -11, and the same tick's gravity makes it -10 before
    // she moves, lifting her 10 pixels.
    state.update();
    assertTrue(feet() < top);
    state.update();
    // In the air with an UP count of 0 there is no jump, so one more tick of gravity gives -9.
    assertEquals(-9, state.fallSpeed);
    state.upPressCount = 2;
    // A count of 2 not yet seen in the air restarts the jump: -11, then -10 after gravity.
    state.update();
    assertEquals(-10, state.fallSpeed);
    feetAt(400, 0);
    // The view's left edge trails her by a third of the 176 pixel width, 58 pixels.
    state.update();
    assertEquals(state.mika.getX() - 176 / 3, GameState.worldOf(state));
  }

  @Test
  public void fallingOntoAnEnemyKillsItAnyOtherTouchKillsMika() {
    Layer enemy = state.enemies[0].getLayer();
    // Feet 3 above the first enemy's top with speed 5: the tick makes it 6, so the feet end 3
    // below the top while the fall began 3 above it, which is a stomp.
    feetAt(enemy.getX() + 8, enemy.getY() - 3);
    state.fallSpeed = 5;
    state.update();
    assertFalse(enemy.isVisible());
    assertEquals(10, state.hud.score);
    assertEquals(1, state.hud.coins);
    assertEquals(1, state.hud.powerUp);
    assertEquals(3, state.hud.lives);

    Layer other = state.enemies[1].getLayer();
    feetAt(other.getX() + 8, other.getY() + other.getHeight());
    // Feet on the second enemy's lower edge: her fall does not begin above its top, so the touch
    // is not a stomp; she loses a life and the power-up and restarts 8 pixels into the first
    // platform.
    state.fallSpeed = 0;
    state.update();
    assertEquals(2, state.hud.lives);
    assertEquals(0, state.hud.powerUp);
    assertEquals(state.platforms[0].getLayer().getX() + 8, state.mika.getX());
  }

  @Test
  public void aFallOffTheScreenOnTheLastLifeIsGameOverThenTheSoftKeyTriesAfresh() {
    state.hud.lives = 1;
    state.hud.score = 40;
    // Feet at 230 fall one pixel to 231, below the 220 high screen, which costs the last life.
    feetAt(200, 230);
    state.update();
    assertTrue(state.isGameOver());
    int x = state.mika.getX();
    // Once the game is over, update returns before moving Mika.
    state.update();
    assertEquals(x, state.mika.getX());
    // On game over the soft key calls resetLevel, which keeps level 3 but refills lives and clears
    // the score.
    state.onSoftKey();
    assertFalse(state.isGameOver());
    assertEquals(3, state.hud.lives);
    assertEquals(0, state.hud.score);
    assertEquals(3, state.level);
  }

  @Test
  public void passingTheLastPlatformCompletesTheLevelThenTheSoftKeyGoesOn() {
    // Neither game over nor complete, so the soft key changes nothing.
    state.onSoftKey();
    assertEquals(3, state.level);
    Layer last = state.platforms[state.platforms.length - 1].getLayer();
    feetAt(last.getX() + last.getWidth() + 8, 100);
    // The tick finds her left edge past the last platform's right edge, which completes the level
    // and adds 100 to a score of 0.
    state.update();
    assertTrue(state.isLevelComplete());
    assertEquals(100, state.hud.score);
    // After a completed level the soft key starts level 4; stage is (4 - 1) % 7 + 1 = 4, and
    // startLevel keeps the score.
    state.onSoftKey();
    assertFalse(state.isLevelComplete());
    assertEquals(4, state.level);
    assertEquals(4, GameState.stage);
    assertEquals(100, state.hud.score);
    // From stage 3 the Hud draws its time bar too.
    state.paint(Image.createImage(176, 220).getGraphics());
  }

  @Test
  public void aSaveRestoresLevelScoreCoinsAndLivesAndAnUnusableOneChangesNothing() {
    state.level = 5;
    state.hud.score = 120;
    state.hud.coins = 7;
    state.hud.lives = 2;
    // toBytes writes four ints, 16 bytes, which a second state reads back and writes out
    // unchanged.
    byte[] save = state.toBytes();
    GameState other = new GameState(GameScreen.getMain(screen), 176, 220, screen);
    assertTrue(other.fromBytes(save));
    assertArrayEquals(save, other.toBytes());
    byte[][] unusable = { new byte[0], new byte[15], { 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1 },
        { 0, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0 } };
    // Each record fails either the 16 byte length check or the level and lives check, and the
    // bytes still match the save, so a rejected record changed nothing.
    for (int i = 0; i < unusable.length; i++) {
      assertFalse(other.fromBytes(unusable[i]));
      assertArrayEquals(save, other.toBytes());
    }
  }

  @Test
  public void playRunsAfterResumeAndTheMenuStopsItOverTheGame() throws Exception {
    final GameState played = GameScreen.getState(screen);
    // This key code hides the menu and starts play on the screen's own state, which timed ticks
    // move.
    screen.keyPressed(-7);
    assertFalse(GameScreen.getMenu(screen).visible);
    final int start = played.mika.getX();
    // At 2 pixels a tick, getting past start + 4 takes at least three ticks.
    assertTrue(Phone.within(new Phone.Condition() {
      public boolean holds() {
        return played.mika.getX() > start + 4;
      }
    }));
    // A second press shows the menu again and clears active, so over 200 ms Mika stays put.
    screen.keyPressed(-7);
    assertTrue(GameScreen.getMenu(screen).visible);
    assertFalse(played.active);
    int x = played.mika.getX();
    Thread.sleep(200);
    assertEquals(x, played.mika.getX());
    // A frame shows the resume button over the level's background.
    Image frame = Image.createImage(176, 220);
    // RenderTask paints the level, then the menus on top; the scan finds the first row of the
    // resume button on the centre column x = 88.
    new RenderTask(screen, frame.getGraphics()).run();
    int y = 0;
    while (!GameScreen.getMenu(screen).getButton(0).contains(88, y)) {
      y++;
    }
    int[] pixels = new int[2];
    frame.getRGB(pixels, 0, 1, 88, y + 1, 1, 1);
    frame.getRGB(pixels, 1, 1, 2, y + 1, 1, 1);
    // One row lower, the centre pixel holds the colour expected of the button, while x = 2, off
    // the button, keeps the background GameState.paint fills.
    assertEquals(0x2E8B57, pixels[0] & 0xFFFFFF);
    assertEquals(0x6090D0, pixels[1] & 0xFFFFFF);
  }

  @Test
  public void theRightSoftKeyTogglesSoundInPlayAndGoesOnAfterTheLevel() throws Exception {
    final GameState played = GameScreen.getState(screen);
    screen.keyPressed(-7);
    boolean sound = GameScreen.getMain(screen).soundEnabled;
    // During play this key code flips soundEnabled.
    screen.keyPressed(-6);
    assertEquals(!sound, GameScreen.getMain(screen).soundEnabled);
    Layer last = played.platforms[played.platforms.length - 1].getLayer();
    // Placed past the last platform's right edge, she completes the level on a coming timed tick.
    played.mika.setPosition(last.getX() + last.getWidth() + 1, 0);
    assertTrue(Phone.within(new Phone.Condition() {
      public boolean holds() {
        return played.isLevelComplete();
      }
    }));
    int level = played.level;
    // Once the level is complete the same key starts the next level and leaves sound as it was.
    screen.keyPressed(-6);
    assertEquals(!sound, GameScreen.getMain(screen).soundEnabled);
    assertEquals(level + 1, played.level);
    // This press shows the menu again, as the second press in the test above does.
    screen.keyPressed(-7);
  }
}
