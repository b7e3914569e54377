package unnamed;

import com.ei.bp.Main;

/** The main menu: five buttons in MenuActionHandler's order. */
public final class MainMenu extends MenuGroup {
  private static final String[] BUTTONS = { "resume.png", "restart.png", "rope.png", "swing.png",
      "exit.png" };

  /** The width last laid out for, which GameScreen.sizeChanged compares. */
  public int screenWidth;

  public MainMenu(Main midlet, int width, int height, MenuListener listener) {
    super(BUTTONS.length, listener);
    for (int i = 0; i < BUTTONS.length; i++) {
      setButton(i, new SelectableSprite(createSprite(BUTTONS[i], 2)));
    }
    resize(width, height);
  }

  public final void resize(int width, int height) {
    screenWidth = width;
    super.resize(width, height);
  }
}
