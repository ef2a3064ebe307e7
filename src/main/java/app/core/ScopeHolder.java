/*
 * Keeps the ServiceFactory passed in; ServiceFactory id 26 passes itself here.
 */
package app.core;

public final class ScopeHolder {
  public final ServiceFactory service;

  public ScopeHolder(ServiceFactory serviceFactory) {
    this.service = serviceFactory;
  }
}
