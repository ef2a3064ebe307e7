/*
 * Owns one ServiceFactory for each id from 0 to 26, plus two helpers that each build an
 * AdvisorsRepository from a new client. Ids 0–22 are kept as plain factories, while 23–26 are
 * wrapped by CheckedProviders.of. Every factory receives this module while the field initializers
 * run, before the constructor body assigns dependencies, so none may call get during construction.
 */
package app.core;

import app.advisors.AdvisorsRepository;
import app.client.ClientContext;
import app.di.ServiceModuleBase;
import app.di.component.ComponentMarker;
import app.di.internal.CheckedProviders;
import app.di.internal.Provider2;

public final class ServiceModule implements ServiceModuleBase, ComponentMarker {
  public final ClientProvider dependencies;
  /**
   * Field initializers run before the constructor body, so dependencies is still null here. The
   * factories only store the reference and read dependencies later, inside get.
   */
  public final ServiceFactory serviceB = new ServiceFactory(this, 0);
  public final ServiceFactory serviceC = new ServiceFactory(this, 1);
  public final ServiceFactory serviceD = new ServiceFactory(this, 2);
  public final ServiceFactory serviceE = new ServiceFactory(this, 3);
  public final ServiceFactory serviceF = new ServiceFactory(this, 4);
  public final ServiceFactory serviceG = new ServiceFactory(this, 5);
  public final ServiceFactory serviceH = new ServiceFactory(this, 6);
  public final ServiceFactory serviceI = new ServiceFactory(this, 7);
  public final ServiceFactory serviceJ = new ServiceFactory(this, 8);
  public final ServiceFactory serviceK = new ServiceFactory(this, 9);
  public final ServiceFactory serviceL = new ServiceFactory(this, 10);
  public final ServiceFactory serviceM = new ServiceFactory(this, 11);
  public final ServiceFactory serviceN = new ServiceFactory(this, 12);
  public final ServiceFactory serviceO = new ServiceFactory(this, 13);
  public final ServiceFactory serviceP = new ServiceFactory(this, 14);
  public final ServiceFactory serviceQ = new ServiceFactory(this, 15);
  public final ServiceFactory serviceR = new ServiceFactory(this, 16);
  public final ServiceFactory serviceS = new ServiceFactory(this, 17);
  public final ServiceFactory serviceT = new ServiceFactory(this, 18);
  public final ServiceFactory serviceU = new ServiceFactory(this, 19);
  public final ServiceFactory serviceV = new ServiceFactory(this, 20);
  public final ServiceFactory serviceW = new ServiceFactory(this, 21);
  public final ServiceFactory serviceX = new ServiceFactory(this, 22);
  /**
   * Ids 23–26 build holders around their own factory, and they are stored as Provider2 through
   * CheckedProviders.of rather than as ServiceFactory.
   */
  public final Provider2 providerY = CheckedProviders.of(new ServiceFactory(this, 23));
  public final Provider2 providerZ = CheckedProviders.of(new ServiceFactory(this, 24));
  public final Provider2 providerA = CheckedProviders.of(new ServiceFactory(this, 25));
  public final Provider2 providerB = CheckedProviders.of(new ServiceFactory(this, 26));

  public ServiceModule(ClientProvider clientProvider, ModuleComponent moduleComponent) {
    this.dependencies = clientProvider;
  }

  /**
   * The two session helpers run the same steps and create a new client and repository on each
   * call. A branch that needs both therefore gets two separate repositories.
   */
  public final AdvisorsRepository provideSessionStore() {
    ClientContext client = this.dependencies.createClient();
    return new AdvisorsRepository(client);
  }

  public final AdvisorsRepository provideSessionCache() {
    ClientContext client = this.dependencies.createClient();
    return new AdvisorsRepository(client);
  }
}
