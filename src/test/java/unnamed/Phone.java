package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the game in the phone runtime without a display, as the README's headless line does. */
final class Phone {
  static GameScreen boot() throws Exception {
    Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "com.ei.bp.Main" });
    for (int i = 0; i < 200; i++) {
      MIDlet midlet = MIDletBridge.getCurrentMIDlet();
      Displayable current = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
      if (current instanceof GameScreen && GameScreen.getMenu((GameScreen) current) != null
          && GameScreen.getMenu((GameScreen) current).visible) {
        return (GameScreen) current;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("the game did not start");
  }

  /** Waits until the condition holds, for up to two seconds. */
  static boolean within(Condition condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.holds(); i++) {
      Thread.sleep(20);
    }
    return condition.holds();
  }

  interface Condition {
    boolean holds();
  }
}
