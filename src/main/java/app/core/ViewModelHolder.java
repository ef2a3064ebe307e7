/*
 * Keeps the ServiceFactory passed in; ServiceFactory id 25 passes itself here.
 */
package app.core;

public final class ViewModelHolder {
  public final ServiceFactory service;

  public ViewModelHolder(ServiceFactory serviceFactory) {
    this.service = serviceFactory;
  }
}
