package unnamed;

/** Told which button of a menu was activated. */
public interface MenuListener {
  void onItemSelected(int index);
}
