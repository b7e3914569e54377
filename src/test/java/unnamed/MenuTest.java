/*
 * Tests drive the booted screen's main menu and its rope and swing screens through pointer events
 * and key codes made from game actions, then check the highlight, which screens are visible and
 * the level played. A button is found by scanning one column of the screen for the rows it
 * contains, so the tests need no image sizes. Before each test the overlays are hidden, the menu
 * shown and the highlight cleared. The resize test puts the 176 by 220 size back when it ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu and the rope and swing screens, driven by keys and pointer. */
public class MenuTest {
  private static GameScreen screen;

  private static MainMenu menu;

  @BeforeClass
  public static void boot() throws Exception {
    screen = Phone.boot();
    menu = GameScreen.getMenu(screen);
  }

  /** Each test starts on the main menu with nothing highlighted. */
  @Before
  public void onMenu() {
    // Hiding the overlays by their fields calls no handler, so the game state stays as the last
    // test left it.
    GameScreen.getRope(screen).visible = false;
    GameScreen.getSwing(screen).visible = false;
    if (!menu.visible) {
      // This key code shows a hidden menu.
      screen.keyPressed(-7);
    }
    menu.select(-1);
  }

  private static void key(int action) {
    // Turns a game action such as UP or FIRE into this screen's key code, as a key press would
    // send it.
    screen.keyPressed(screen.getKeyCode(action));
  }

  private static int selected(MenuGroup group) {
    // Index of the first highlighted button, or -1 when none is.
    for (int i = 0; i < group.size(); i++) {
      if (group.getButton(i).isSelected()) {
        return i;
      }
    }
    return -1;
  }

  /** The middle height of button i on the screen's centre line. */
  private static int middleOf(MenuGroup group, int i) {
    return middleOf(group, i, screen.getWidth() / 2);
  }

  private static int middleOf(MenuGroup group, int i, int x) {
    int top = -1;
    int bottom = -1;
    // Rows 0 to 399 cover both the 220 and the 400 high layouts; a column that misses the button
    // leaves top and bottom at -1, so (-1 + -1) / 2 gives -1.
    for (int y = 0; y < 400; y++) {
      if (group.getButton(i).contains(x, y)) {
        top = top < 0 ? y : top;
        bottom = y;
      }
    }
    return (top + bottom) / 2;
  }

  @Test
  public void keysMoveTheHighlightWithWrapAndFireResumes() {
    // With nothing highlighted UP wraps to the last of the five buttons, 4, and DOWN from 4 wraps
    // to 0.
    key(Canvas.UP);
    assertEquals(4, selected(menu));
    key(Canvas.DOWN);
    assertEquals(0, selected(menu));
    key(Canvas.FIRE);
    assertFalse(menu.visible);
    assertTrue(GameScreen.getState(screen).active);
  }

  @Test
  public void pointerHighlightsReleaseActivatesAndOutsideClears() {
    int x = screen.getWidth() / 2;
    screen.pointerPressed(x, middleOf(menu, 2));
    assertEquals(2, selected(menu));
    screen.pointerDragged(x, middleOf(menu, 3));
    assertEquals(3, selected(menu));
    // Dragging to (1, 1), off every button, clears the highlight.
    screen.pointerDragged(1, 1);
    assertEquals(-1, selected(menu));
    // The release acts on the button under the point, 3, and opens the swing screen even though
    // the drag had cleared the highlight.
    screen.pointerReleased(x, middleOf(menu, 3));
    assertTrue(GameScreen.getSwing(screen).visible);
  }

  @Test
  public void restartStartsTheLevelAfreshAndPlays() throws Exception {
    final GameState state = GameScreen.getState(screen);
    // A score of 70 and one life show that restart, button 1, clears the score and refills lives
    // to 3, as resetLevel does.
    state.hud.score = 70;
    state.hud.lives = 1;
    menu.select(1);
    key(Canvas.FIRE);
    assertFalse(menu.visible);
    assertEquals(0, state.hud.score);
    assertEquals(3, state.hud.lives);
    final int start = state.mika.getX();
    assertTrue(Phone.within(new Phone.Condition() {
      public boolean holds() {
        return state.mika.getX() > start;
      }
    }));
  }

  @Test
  public void ropeOpensOverTheMenuClosesAndPlaysLevelOne() {
    RopeScreen rope = GameScreen.getRope(screen);
    GameState state = GameScreen.getState(screen);
    state.level = 5;
    menu.select(2);
    key(Canvas.FIRE);
    assertTrue(rope.visible && menu.visible);
    // Releasing on button 1 closes the rope screen and leaves the menu showing.
    screen.pointerReleased(screen.getWidth() / 2, middleOf(rope, 1));
    assertFalse(rope.visible);
    assertTrue(menu.visible);
    menu.select(2);
    key(Canvas.FIRE);
    // The same key code also closes the rope screen.
    screen.keyPressed(-7);
    assertFalse(rope.visible);
    menu.select(2);
    key(Canvas.FIRE);
    // DOWN then FIRE picks play, which closes both screens and replaces level 5 with level 1,
    // stage (1 - 1) % 7 + 1 = 1.
    key(Canvas.DOWN);
    key(Canvas.FIRE);
    assertFalse(rope.visible || menu.visible);
    assertEquals(1, state.level);
    assertEquals(1, GameState.stage);
  }

  @Test
  public void swingPlaysLevelThree() {
    SwingScreen swing = GameScreen.getSwing(screen);
    menu.select(3);
    key(Canvas.FIRE);
    assertTrue(swing.visible);
    // Releasing on play, button 0, closes both screens and plays level 3, whose stage is 3.
    screen.pointerReleased(screen.getWidth() / 2, middleOf(swing, 0));
    assertFalse(swing.visible || menu.visible);
    assertEquals(3, GameScreen.getState(screen).level);
    assertEquals(3, GameState.stage);
  }

  @Test
  public void sizeChangedLaysEveryMenuOutAgain() {
    // At a width of 300 the buttons centre on x = 150.
    screen.sizeChanged(300, 400);
    try {
      assertEquals(300, menu.screenWidth);
      MenuGroup[] groups = { menu, GameScreen.getRope(screen), GameScreen.getSwing(screen) };
      for (int i = 0; i < groups.length; i++) {
        // The old centre line x = 88 misses the buttons, which now centre on x = 150.
        int y = middleOf(groups[i], 0, 150);
        // A y above 0 shows the column x = 150 met button 0, since a miss gives -1.
        assertTrue(y > 0);
        assertFalse(groups[i].getButton(0).contains(88, y));
      }
    }
    finally {
      // The old size is put back even on failure, because the other tests use the same static
      // screen and its layout.
      screen.sizeChanged(176, 220);
    }
  }
}
