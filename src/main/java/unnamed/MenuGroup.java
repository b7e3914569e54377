/*
 * A vertical column of selectable buttons with at most one selected. Keys drive it through
 * selectNext, selectPrevious and activateSelected, and pointer events drive it too: a release
 * (type 2) activates and any other type selects. Activation reports the index to the listener.
 * Subclasses must fill every slot with setButton before any other use.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuGroup {
  private static final int GAP = 6;

  private final SelectableSprite[] buttons;

  private final MenuListener listener;

  public volatile boolean visible = false;

  protected final void setButton(int i, SelectableSprite b) {
    buttons[i] = b;
  }

  protected final SelectableSprite getButton(int i) {
    return buttons[i];
  }

  private String basePath = "/";

  protected MenuGroup(int size, MenuListener listener) {
    buttons = new SelectableSprite[size];
    basePath = "/";
    this.listener = listener;
  }

  protected final int size() {
    return buttons.length;
  }

  public final void paint(Graphics g) {
    if (visible) {
      paintButtons(g);
    }
  }

  protected void paintButtons(Graphics g) {
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].paint(g);
    }
  }

  /**
   * Any index outside the array, such as -1, clears every selection.
   */
  public final void select(int i) {
    for (int k = 0; k < buttons.length; k++) {
      buttons[k].setSelected(k == i);
    }
  }

  private int getSelectedIndex() {
    for (int k = 0; k < buttons.length; k++) {
      if (buttons[k].isSelected()) {
        return k;
      }
    }
    return -1;
  }

  public final void selectNext() {
    int total = buttons.length;
    // Nothing selected gives -1 + 1 = 0, and with three buttons index 2 wraps to 0.
    select((getSelectedIndex() + 1) % total);
  }

  public final void selectPrevious() {
    int total = buttons.length;
    // Math.max treats an empty selection as index 0, so it moves to the last button: with three
    // buttons, (0 - 1 + 3) % 3 = 2.
    select((Math.max(getSelectedIndex(), 0) - 1 + total) % total);
  }

  public final void activateSelected() {
    activate(getSelectedIndex());
  }

  private void activate(int index) {
    if (0 > index || index >= buttons.length) {
      return;
    }
    listener.onItemSelected(index);
    buttons[index].setSelected(false);
  }

  public final void handlePointer(int type, int x, int y) {
    for (int k = 0; k < buttons.length; k++) {
      if (buttons[k].contains(x, y)) {
        if (type == 2) {
          activate(k);
        }
        else {
          select(k);
        }
        return;
      }
    }
    // A pointer outside every button clears the selection.
    select(-1);
  }

  /** The size the buttons were last laid out for. */
  protected int width;

  protected int height;

  /** Centres the buttons in a column across the new size, GAP pixels apart. */
  public void resize(int width, int height) {
    this.width = width;
    this.height = height;
    int total = 0;
    for (int i = 0; i < buttons.length; i++) {
      total += buttons[i].getVisibleHeight() + GAP;
    }
    // Example: buttons 20 and 30 pixels high on a 200-pixel screen give a total of 62 and a start
    // y of 72, so the centres land at 82 and 113. Hidden buttons count as 0 high but still add
    // GAP.
    int y = (height - total + GAP) / 2;
    for (int i = 0; i < buttons.length; i++) {
      int buttonHeight = buttons[i].getVisibleHeight();
      buttons[i].setCenter(width / 2, y + buttonHeight / 2);
      y += buttonHeight + GAP;
    }
  }

  protected final Sprite createSprite(String baseName, int frameCount) {
    Image image = loadImage(baseName);
    // The frame height is half the image, giving the two stacked frames that SelectableSprite uses
    // for the unselected and selected states.
    return new Sprite(image, image.getWidth(), image.getHeight() / 2);
  }

  protected final Image loadImage(String resourcePath) {
    try {
      return Image.createImage(basePath + resourcePath);
    } catch (IOException ex) {
      return null;
    }
  }
}
