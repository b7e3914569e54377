/*
 * Holds a fixed array of actors that subclasses fill. nextLayer hands them out in round-robin
 * order, and appendTo and updateAll walk all of them, so every slot must be filled first.
 */
package unnamed;

import javax.microedition.lcdui.game.LayerManager;

public abstract class LayerSet {
  protected Actor[] layers;

  private int cursor;

  protected LayerSet(int layerCount) {
    layers = new Actor[layerCount];
    cursor = 0;
  }

  protected final Actor nextLayer() {
    Actor layer = layers[cursor];
    cursor = (cursor + 1) % layers.length;
    return layer;
  }

  public final void appendTo(LayerManager manager) {
    for (int i = 0; i < layers.length; i++) {
      manager.append(layers[i].getLayer());
    }
  }

  public final void updateAll() {
    for (int i = 0; i < layers.length; i++) {
      layers[i].update();
    }
  }
}
