/*
 * Holds one ClientContext, set at construction, in the final store field.
 */
package app.contracts;

public final class ModelHolder {
  public final app.client.ClientContext store;

  public ModelHolder(app.client.ClientContext store) {
    this.store = store;
  }
}
