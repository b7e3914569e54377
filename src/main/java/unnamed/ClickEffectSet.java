package unnamed;

/** A few click effects handed out round robin, so quick taps each show one. */
final class ClickEffectSet extends LayerSet {
  ClickEffectSet(Resources resources, int count) {
    super(count);
    for (int i = 0; i < count; i++) {
      layers[i] = new ClickEffect(resources);
    }
  }

  final void showAt(int x, int y) {
    ((ClickEffect) nextLayer()).showAt(x, y);
  }
}
