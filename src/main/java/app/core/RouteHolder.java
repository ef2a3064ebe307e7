/*
 * Keeps the ServiceFactory passed in; ServiceFactory id 23 passes itself here.
 */
package app.core;

public final class RouteHolder {
  public final ServiceFactory service;

  public RouteHolder(ServiceFactory serviceFactory) {
    this.service = serviceFactory;
  }
}
