package app.contracts;

/**
 * Holds one store reference, fixed for the life of the holder.
 */
public final class ModelHolder {
  public final mm.f_2 store;

  public ModelHolder(mm.f_2 store) {
    this.store = store;
  }
}
