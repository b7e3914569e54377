package unnamed;

import com.ei.bp.Main;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Game canvas: owns the menus, the game state and the touch controls, routes
 * key and pointer input to them and drives rendering and logic with two
 * timers. The game state is saved to the record store "GameState".
 */
public final class GameScreen extends GameCanvas {
  /** Game state and level logic. */
  private GameState gameState;

  /** Latched key state, returned by {@link #getKeyStates()} while no key is down. */
  private volatile int keyStates = 0;

  /** Main menu. */
  private MainMenu menuScreen;

  private RopeScreen ropeGame;

  private SwingScreen swingGame;

  private TouchControls touchControls;

  private final Main midlet;

  private SoundPlayer audio;

  private boolean needsRedraw = false;

  /** Cleared once a menu action resumes the game; then showing the canvas restarts the logic loop. */
  private boolean running = true;

  boolean shouldResume;

  /** Drives rendering every 50 ms. */
  private Timer frameTimer;

  /** Drives the game logic every 25 ms. */
  private Timer logicTimer;

  public GameScreen(Main context) {
    // Passing false keeps keyPressed and keyReleased events coming, which the menus and soft keys
    // depend on.
    super(false);
    this.setFullScreenMode(true);
    midlet = context;
    audio = new SoundPlayer(midlet);
  }

  /** Lazily builds the screens, restores the saved state and starts the timers. */
  protected final void showNotify() {
    // Screens are built on the first show only; later shows reuse them, so their state survives
    // hiding.
    if (menuScreen == null) {
      menuScreen = new MainMenu(midlet, getWidth(), getHeight(), new MenuActionHandler(this));
    }
    if (gameState == null) {
      gameState = new GameState(midlet, getWidth(), getHeight(), this);
      RecordStore recordStore = null;
      try {
        recordStore = RecordStore.openRecordStore("GameState", true);
        // No record, or a record that fromBytes rejects, resets the current level; only an
        // accepted save resumes through startLevel.
        if (recordStore.getNumRecords() == 0 || !gameState.fromBytes(recordStore.getRecord(findRecordId(recordStore)))) {
          applyLevel( gameState.level);
        }
        else {
          gameState.startLevel(gameState.level);
        }
      } catch (RecordStoreException ex1) {
        applyLevel( gameState.level);
      } finally {
        // The store is closed on every path, a failed read included.
        if (recordStore != null) {
          try {
            recordStore.closeRecordStore();
          } catch (RecordStoreException ex2) {
          }
        }
      }
    }

    if (ropeGame == null) {
      ropeGame = new RopeScreen(this.getWidth(), this.getHeight(),
                hasPointerEvents(), new RopeActionHandler(this));
    }

    if (swingGame == null) {
      swingGame = new SwingScreen(this.getWidth(), this.getHeight(),
         new SwingActionHandler(this));
    }

    if (touchControls == null) {
      touchControls = new TouchControls(getWidth(), getHeight(),
          new TouchActionHandler(this));
    }

    startRenderLoop();

    // Logic resumes when the game was active or a menu action cleared running; otherwise the menu
    // opens over the running render loop.
    if ((gameState != null && gameState.active) || (!running && gameState != null)) {
      startLogicLoop();
    }
    else {
      showMenu();
    }
  }

  /** Stop all background work. */
  protected final void hideNotify() {
    stopRenderLoop();
    stopLogicLoop();
  }

  public final Graphics getGraphics() {
    return super.getGraphics();
  }

  /** Passes the new size on to every screen. */
  protected final void sizeChanged(int width, int height) {
    if ((menuScreen != null) && (menuScreen.screenWidth != width)) {
      if (ropeGame.visible || swingGame.visible) {
        needsRedraw = false;
      }
      else {
        needsRedraw = false;
      }
    }
    else {
      needsRedraw = false;
    }
    // Any screen may still be null if the size changes before the first showNotify.
    if (menuScreen != null) {
      menuScreen.resize(width, height);
    }
    if (ropeGame != null) {
      ropeGame.resize(width, height);
    }
    if (swingGame != null) {
      swingGame.resize(width, height);
    }
    if (gameState != null) {
      gameState.resize(width, height);
    }
    if (touchControls != null) {
      touchControls.resize(width, height);
    }
    // The runtime gives the canvas a new off-screen buffer of the new size, so frames need its
    // Graphics.
    if (isShown()) {
      startRenderLoop();
    }
  }

  protected final void keyReleased(int key) {
    int action = getGameAction(key);
    if (action == Canvas.UP) {
      // Across releases upPressCount cycles 1, 2, 1, 2: a release that finds 2 resets it to 0 and
      // then counts to 1.
      if (gameState.upPressCount == 2)
        gameState.upPressCount = 0;

      gameState.upPressCount += 1;
    }
  }

  protected final void keyPressed(int key) {
    // Only the topmost visible screen gets the game action: rope, then swing, then the menu.
    if (ropeGame.visible) {
      switch (getGameAction(key)) {
        case Canvas.UP:
          ropeGame.selectPrevious();
          break;
        case Canvas.DOWN:
          ropeGame.selectNext();
          break;
        case Canvas.FIRE:
          ropeGame.activateSelected();
          break;
      }
    }
    else if (swingGame.visible) {
      switch (getGameAction(key)) {
        case Canvas.UP:
          swingGame.selectPrevious();
          break;
        case Canvas.DOWN:
          swingGame.selectNext();
          break;
        case Canvas.FIRE:
          swingGame.activateSelected();
          break;
      }
    }
    else if (menuScreen.visible) {
      switch (getGameAction(key)) {
        case Canvas.UP:
          menuScreen.selectPrevious();
          break;
        case Canvas.DOWN:
          menuScreen.selectNext();
          break;
        case Canvas.FIRE:
          menuScreen.activateSelected();
          break;
      }
    }
    // Soft keys are matched by raw key code after the routing above, so they work on every screen.
    switch (key) {
      case -7:
        handleLeftSoftKey();
        break;
      case -6:
        handleRightSoftKey();
        break;
     }
  }

  /**
   * Pointer types passed on are 0 press, 1 drag and 2 release. Touch controls get the press only
   * when no menu or sub-screen is up.
   */
  protected final void pointerPressed(int x, int y) {
    if (ropeGame.visible) {
      ropeGame.handlePointer(0, x, y);
    }
    else if (swingGame.visible) {
      swingGame.handlePointer(0, x, y);
    }
    else if (menuScreen.visible) {
      menuScreen.handlePointer(0, x, y);
    }
     else {
      touchControls.press(x, y);
    }
  }

  /**
   * Drags never reach the touch controls.
   */
  protected final void pointerDragged(int x, int y) {
    if (ropeGame.visible) {
      ropeGame.handlePointer(1, x, y);
    }
    else if (swingGame.visible) {
      swingGame.handlePointer(1, x, y);
    }
    else if (menuScreen.visible) {
      menuScreen.handlePointer(1, x, y);
    }
  }

  protected final void pointerReleased(int x, int y) {
    if (ropeGame.visible) {
      ropeGame.handlePointer(2, x, y);
    }
    else if (swingGame.visible) {
      swingGame.handlePointer(2, x, y);
    }
    else if (menuScreen.visible) {
      // Over the menu the release also goes to the touch controls.
      menuScreen.handlePointer(2, x, y);
      touchControls.releaseOverMenu(x, y);
    }
    else {
      touchControls.release(x, y);
    }
  }

  /**
   * On the menu, or before the state exists, this only toggles sound. soundEnabled true means this
   * key plays; false means it stops.
   */
  private void handleRightSoftKey() {
    if (menuScreen.visible || gameState == null) {
      if (menuScreen.visible) {
        if (midlet.soundEnabled) {
          audio.play(0);
          midlet.soundEnabled = false;
        }
        else {
          audio.stop();
          midlet.soundEnabled = true;
        }
      }
      else {
        audio.stop();
        midlet.soundEnabled = true;
      }
      return;
    }
    stopRenderLoop();
    stopLogicLoop();
    // Sound toggles only while a level is in progress; after game over or level complete the key
    // goes to onSoftKey alone, with both loops stopped around it.
    if (!gameState.isGameOver() && !gameState.isLevelComplete()) {
      if (midlet.soundEnabled) {
        audio.play(0);
        midlet.soundEnabled = false;
      }
      else {
        audio.stop();
        midlet.soundEnabled = true;
      }
    }
    gameState.onSoftKey();
    startLogicLoop();
    startRenderLoop();
  }

  /**
   * Backs out one step: closes rope or swing, resumes from the menu, or opens the menu during
   * play.
   */
  private void handleLeftSoftKey() {
    if (ropeGame.visible) {
      stopRope();
    }
    else if (swingGame.visible) {
      stopSwing();
    }
    else if (menuScreen.visible) {
      resumeGame();
    }
    else {
      showMenu();
    }
  }

  /** Start the render timer (50 ms period). */
  private void startRenderLoop() {
    // Cancelling first keeps a single render timer. A cancelled Timer cannot be scheduled again,
    // so a new one is made each time.
    stopRenderLoop();
    // The Graphics is fetched once and shared by every frame of this timer.
    final Graphics g = getGraphics();
    frameTimer = new Timer();
    frameTimer.schedule(new RenderTask( this, g), 0, 50);
  }

  /** Start the game logic timer (25 ms period). */
  private void startLogicLoop() {
    stopLogicLoop();
    logicTimer = new Timer();
    logicTimer.schedule(new LogicTask(this), 0, 25);
  }

  /** Returns the device key states, or the latched key state while no key is down. */
  public final int getKeyStates() {
    // A nonzero device state clears the latch. With no key down the latched value is returned, and
    // FIRE_PRESSED, RIGHT_PRESSED and LEFT_PRESSED are cleared after that one read while other
    // values persist.
    int states = super.getKeyStates();
    if (gameState.isGameOver()) {
      keyStates = 0;
    }
    if ((states != 0)) {
      keyStates = 0;
    }
    else {
      states = keyStates;
      if (keyStates == FIRE_PRESSED) {
        keyStates = 0;
      }
      if (keyStates == RIGHT_PRESSED) {
        keyStates = 0;
      }
      if (keyStates == LEFT_PRESSED) {
        keyStates = 0;
      }
    }
    return states;
  }

  /* ---- stop helpers ---------------------------------------------------- */

  private void stopRenderLoop() {
    if (frameTimer != null) {
      frameTimer.cancel();
    }
  }

  private void stopLogicLoop() {
    if (logicTimer != null) {
      logicTimer.cancel();
    }
  }

  private void showMenu() {
    // running goes back to true, so the next showNotify opens the menu unless a menu action clears
    // it again. active is cleared even when the menu is already up.
    running = true;
    gameState.active = false;
    if (menuScreen.visible) {
      return;
    }
    stopLogicLoop();

    // with a pointer no entry is preselected
    menuScreen.select( hasPointerEvents() ? -1 : 0);

    menuScreen.visible = true;

  }

  public final void resumeGame() {
    // active is set even when the menu is hidden; the logic loop restarts only when the menu was
    // visible.
    gameState.active = true;
    if (!menuScreen.visible) {
      return;
    }

    menuScreen.visible = false;

    startLogicLoop();
  }

  public final void startRope() {
    // Rope and swing open over the menu with the logic loop stopped, and closing them leaves the
    // menu beneath.
    showMenu();
    ropeGame.select( hasPointerEvents() ? -1 : 0);
    ropeGame.visible = true;

  }

  public final void stopRope(){
    ropeGame.visible = false;
  }

  public final void startSwing() {
    showMenu();
    swingGame.select( hasPointerEvents() ? -1 : 0);
    swingGame.visible = true;

  }

  public final void stopSwing(){
    swingGame.visible = false;
  }

  private void applyLevel(int level) {
    // level is set first so that resetLevel works on the new value.
    gameState.level = level;
    gameState.resetLevel();
  }

  /** Persist a single-slot save for the current state. */
  public final void saveState() {
    if (gameState == null) {
      return;
    }
    RecordStore recordStore = null;
    try {
      recordStore = RecordStore.openRecordStore("GameState", true);
      // An empty store first gets one empty record, so there is always a slot to overwrite; the
      // save lives in the first live record.
      if (recordStore.getNumRecords() == 0) {
        recordStore.addRecord(null, 0, 0);
      }
      byte[] saveBuffer = gameState.toBytes();
      recordStore.setRecord(findRecordId(recordStore),saveBuffer,0,saveBuffer.length);
    }
    catch (RecordStoreNotOpenException ex) {
      System.out.println("- if the record store is not open");
    }
    catch (InvalidRecordIDException ex1) {
      System.out.println("- if the recordId is invalid");
    }
    catch (RecordStoreException ex2) {
      System.out.println("- if a general record store exception occurs");
    }
    catch (SecurityException ex3) {
      System.out.println("- if the MIDlet has read-only access to the RecordStore");
    }
    catch (Exception ex4) {
      // Any other failure deletes the whole store, so the next start resets the level.
      try {
        RecordStore.deleteRecordStore("GameState");
      }
      catch (RecordStoreException ex4a) {
      }
    }
    finally {
      // The store is closed on every path, a failed save included.
      if (recordStore != null) {
        try {
          recordStore.closeRecordStore();
        }
        catch (RecordStoreException ex5) {
        }
      }
    }
  }

  /** The first live record id (the single-slot save). */
  private static int findRecordId(RecordStore recordStore) throws RecordStoreException {
    // Callers ensure a record exists; with none, nextRecordId throws InvalidRecordIDException. The
    // enumeration is released even then.
    RecordEnumeration r = recordStore.enumerateRecords(null,null,false);
    try {
      return r.nextRecordId();
    }
    finally {
      r.destroy();
    }
  }

  /** Clears the running flag after a menu action resumed the game. */
  public final void clearRunning() {
    running = false;
  }


  /**
   * Static accessors let the handler classes in this package reach private members.
   */
  static RopeScreen getRope(GameScreen screen) {
    return screen.ropeGame;
  }

  static SwingScreen getSwing(GameScreen screen) {
    return screen.swingGame;
  }

  static MainMenu getMenu(GameScreen screen) {
    return screen.menuScreen;
  }

  static GameState getState(GameScreen screen) {
    return screen.gameState;
  }

  static void setLevel(GameScreen screen, int level) {
    screen.applyLevel(level);
  }

  static Main getMain(GameScreen screen) {
    return screen.midlet;
  }

  /**
   * Latches a key state that getKeyStates returns while no key is down.
   */
  static int setKeyStates(GameScreen screen, int states) {
    return screen.keyStates = states;
  }

  static int readKeyStates(GameScreen screen) {
    return screen.keyStates;
  }

  static void triggerRightSoftKey(GameScreen screen) {
    screen.handleRightSoftKey();
  }

  static void triggerLeftSoftKey(GameScreen screen) {
    screen.handleLeftSoftKey();
  }
}
