/*
 * Boots the game headless, puts it on level 4 with a set score, coins and lives, then picks menu
 * item 4 and presses FIRE, and waits until the running MIDlet is no longer this one. It then
 * compares the one record in "GameState" with the state's own bytes and reads it back through a
 * new screen. Overwriting that record in place then checks the path that rejects it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.ei.bp.Main;

/** Exit saves to the record store "GameState", and the next start reads it. */
public class SaveTest {
  /** Starts the game's screen again, as the MIDlet's next start does. */
  private static GameState nextStart(Main midlet) {
    GameScreen again = new GameScreen(midlet);
    // The state is read only after both showNotify and hideNotify have run, so whatever either
    // call does to it counts.
    again.showNotify();
    again.hideNotify();
    return GameScreen.getState(again);
  }

  @Test
  public void exitSavesAndEndsAndTheNextStartResumesThatLevel() throws Exception {
    GameScreen screen = Phone.boot();
    final Main midlet = GameScreen.getMain(screen);
    GameState state = GameScreen.getState(screen);
    state.startLevel(4);
    state.hud.score = 30;
    state.hud.coins = 2;
    state.hud.lives = 2;
    GameScreen.getMenu(screen).select(4);
    screen.keyPressed(screen.getKeyCode(Canvas.FIRE));
    assertTrue(Phone.within(new Phone.Condition() {
      public boolean holds() {
        return MIDletBridge.getCurrentMIDlet() != midlet;
      }
    }));
    RecordStore store = RecordStore.openRecordStore("GameState", false);
    // The saved record must match toBytes exactly, byte for byte.
    assertArrayEquals(state.toBytes(), store.enumerateRecords(null, null, false).nextRecord());
    store.closeRecordStore();
    GameState resumed = nextStart(midlet);
    assertArrayEquals(state.toBytes(), resumed.toBytes());
    assertEquals(4, GameState.stage);

    // A record it can't use (no lives left) starts level 1 afresh.
    store = RecordStore.openRecordStore("GameState", false);
    byte[] dead = { 0, 0, 0, 4, 0, 0, 0, 30, 0, 0, 0, 2, 0, 0, 0, 0 };
    // setRecord at the first record's id keeps the store at one record, so the next start reads
    // this one.
    store.setRecord(store.enumerateRecords(null, null, false).nextRecordId(), dead, 0, dead.length);
    store.closeRecordStore();
    GameState fresh = nextStart(midlet);
    // A rejected record gives level 1, score 0 and three lives.
    assertEquals(1, fresh.level);
    assertEquals(0, fresh.hud.score);
    assertEquals(3, fresh.hud.lives);
  }
}
