/*
 * Keeps the ServiceFactory passed in; ServiceFactory id 24 passes itself here.
 */
package app.core;

public final class FeatureHolder {
  public final ServiceFactory service;

  public FeatureHolder(ServiceFactory serviceFactory) {
    this.service = serviceFactory;
  }
}
