/*
 * MIDlet entry point: the first startApp builds one GameScreen and makes it current, and later
 * calls reuse it. destroyApp has the canvas save its state, and quit runs that save before
 * exiting.
 */
package com.ei.bp;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;

public class Main extends MIDlet {
  private static Display display;

  private GameScreen canvas = null;

  public int counter=1;

  public boolean soundEnabled=true;

  private Displayable currentScreen;

  public void startApp() {
    if (canvas == null) {
      canvas = new GameScreen(this);
      currentScreen = canvas;
      display = Display.getDisplay(this);
      display.setCurrent(canvas);
    }
  }

  public void pauseApp() {
  }

  public void quit() {
    // Saving happens first because the runtime does not call destroyApp after notifyDestroyed.
    destroyApp(true);
    notifyDestroyed();
  }

  protected void destroyApp(boolean unconditional) {
    if (canvas != null) {
      canvas.saveState();
    }
  }

  public static boolean isDebug() {
    return false;
  }
  public static void setDebug(boolean _debug) {
  }
}
