/*
 * Holds a component's client provider and a single-instance factory. That factory's provider
 * builds a RetainedScope through ProviderFactory kind 0.
 */
package app.core;

import app.di.component.ComponentMarker;
import app.di.internal.Provider2;
import app.di.internal.SingleFactory;
import app.di.retained.Injector;
import app.di.retained.Lazy2;

public final class ModuleComponent implements Injector, Lazy2, ComponentMarker {
  public final ModuleComponent self;
  public final ClientProvider dependencies;
  public final Provider2 factory;

  public ModuleComponent(ClientProvider clientProvider) {
    this.self = this;
    this.dependencies = clientProvider;
    ProviderFactory providerFactory = new ProviderFactory(0);
    SingleFactory singleFactory = new SingleFactory();
    // The factory starts at the UNINITIALIZED marker, and its provider is set before the factory
    // is stored in the field.
    singleFactory.instance = SingleFactory.UNINITIALIZED;
    singleFactory.provider = providerFactory;
    this.factory = singleFactory;
  }
}
