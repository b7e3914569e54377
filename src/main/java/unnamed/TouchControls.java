package unnamed;

/**
 * Touch zones, drawn by nothing: the bottom-left corner is the left soft key, the bottom-right
 * corner the right soft key, and anywhere else is a jump.
 */
final class TouchControls {
  private final TouchActionHandler handler;

  private int width;

  private int height;

  TouchControls(int width, int height, TouchActionHandler handler) {
    this.handler = handler;
    resize(width, height);
  }

  final void resize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** A press on the jump zone jumps; the corners act on release. */
  final void press(int x, int y) {
    if (corner(x, y) == 0) {
      handler.jump(x, y);
    }
  }

  /** A release on a corner triggers its soft key. */
  final void release(int x, int y) {
    int corner = corner(x, y);
    if (corner < 0) {
      handler.leftSoftKey();
    }
    else if (corner > 0) {
      handler.rightSoftKey();
    }
  }

  /** Over the menu, too, only the corners act. */
  final void releaseOverMenu(int x, int y) {
    release(x, y);
  }

  /** -1 on the bottom-left corner, 1 on the bottom-right one, else 0; a corner is w/4 by h/5. */
  private int corner(int x, int y) {
    if (y < height - height / 5) {
      return 0;
    }
    if (x < width / 4) {
      return -1;
    }
    return x >= width - width / 4 ? 1 : 0;
  }
}
