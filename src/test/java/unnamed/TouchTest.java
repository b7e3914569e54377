/*
 * Boots the game once for the whole class and shares its screen and state through static fields,
 * so each test sees whatever the tests before it left. For that reason each test first sets the
 * menu to the state it needs. Taps send a press and then a release at the same point. In these
 * tests the bottom-left corner opens and closes the menu, and the bottom-right corner switches
 * sound on and off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Layer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Touch play, the touch soft keys, and sound on a machine without an audio device. */
public class TouchTest {
  private static GameScreen screen;

  private static GameState state;

  @BeforeClass
  public static void boot() throws Exception {
    screen = Phone.boot();
    state = GameScreen.getState(screen);
  }

  private static void tap(int x, int y) {
    screen.pointerPressed(x, y);
    screen.pointerReleased(x, y);
  }

  /** How many click effects show, each centred on a tap at height 60. */
  private static int visibleEffects() {
    int visible = 0;
    for (int i = 0; i < state.clickEffects.layers.length; i++) {
      Layer effect = state.clickEffects.layers[i].getLayer();
      // An effect centred on a tap has its top 8 pixels above the tap, so only layers at y 52
      // count, which are the ones from taps at height 60.
      visible += effect.isVisible() && effect.getY() == 60 - 8 ? 1 : 0;
    }
    return visible;
  }

  @Test
  public void aTapJumpsAndQuickTapsEachShowAClickEffect() throws Exception {
    if (GameScreen.getMenu(screen).visible) {
      // Key -7 closes the menu, so the level is running and she can land.
      screen.keyPressed(-7);
    }
    // She stands on the first platform once a tick has landed her there.
    assertTrue(Phone.within(new Phone.Condition() {
      public boolean holds() {
        return state.mika.getX() > 8 && state.mika.getX() < 30
            && state.mika.getY() + state.mika.getHeight() == state.platforms[0].getLayer().getY();
      }
    }));
    tap(80, 60);
    assertTrue(Phone.within(new Phone.Condition() {
      public boolean holds() {
        // A negative fall speed means she is moving up, so the tap made her jump.
        return state.fallSpeed < 0;
      }
    }));
    tap(100, 60);
    tap(120, 60);
    // All three effects must be visible at once, so a quick second or third tap adds a new effect
    // instead of replacing the first.
    assertTrue(Phone.within(new Phone.Condition() {
      public boolean holds() {
        return visibleEffects() == 3;
      }
    }));
  }

  @Test
  public void theBottomCornersAreTheSoftKeysInPlayAndOverTheMenu() {
    MainMenu menu = GameScreen.getMenu(screen);
    if (menu.visible) {
      tap(5, 215);
    }
    assertFalse(menu.visible);
    assertTrue(state.active);
    tap(5, 215);
    assertTrue(menu.visible);
    boolean sound = GameScreen.getMain(screen).soundEnabled;
    tap(170, 215);
    assertEquals(!sound, GameScreen.getMain(screen).soundEnabled);
    tap(5, 215);
    assertFalse(menu.visible);
    tap(170, 215);
    assertEquals(sound, GameScreen.getMain(screen).soundEnabled);
    // A tap at the middle of the bottom edge must not open the menu.
    tap(88, 215);
    assertFalse(menu.visible);
  }

  @Test
  public void theSoftKeyOnTheMenuPlaysAndStopsTheTrackWithoutAnAudioDevice() {
    if (!GameScreen.getMenu(screen).visible) {
      screen.keyPressed(-7);
    }
    boolean sound = GameScreen.getMain(screen).soundEnabled;
    // Key -6 switches sound while the menu is open. Pressing it twice restores the first setting
    // and leaves the menu open, even with no audio device.
    screen.keyPressed(-6);
    assertEquals(!sound, GameScreen.getMain(screen).soundEnabled);
    screen.keyPressed(-6);
    assertEquals(sound, GameScreen.getMain(screen).soundEnabled);
    assertTrue(GameScreen.getMenu(screen).visible);
  }
}
