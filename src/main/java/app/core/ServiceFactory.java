/*
 * Builds one of 27 kinds of object, chosen by the id given at construction, and reads its inputs
 * from the owning ServiceModule. Ids 0–22 build a new service on each call. Most of these wrap a
 * new AdvisorsRepository over a client from createClient, some take the module's session cache and
 * store, and id 1 takes nothing. Ids 23–26 return a holder pointing back at this factory, and any
 * other id throws AssertionError. get reads module.dependencies, so it must not run before the
 * ServiceModule constructor has stored that field.
 */
package app.core;

import app.advisors.AdvisorsRepository;
import app.client.ClientContext;
import app.di.internal.Provider2;

public final class ServiceFactory implements Provider2 {
  /**
   * The module whose dependencies and session helpers every build path reads.
   */
  public final ServiceModule module;
  /**
   * Selects the branch in get; ids 0 to 26 are handled.
   */
  public final int id;

  public ServiceFactory(ServiceModule serviceModule, int i) {
    this.module = serviceModule;
    this.id = i;
  }

  @Override
  public final Object get() {
    ServiceModule serviceModule = this.module;
    int i = this.id;
    if (i == 0) {
      // A new AdvisorsRepository is created on every get; whether the underlying client is shared
      // depends on createClient.
      ClientContext client = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository = new AdvisorsRepository(client);
      return new uk.h_2(advisorsRepository);
    } else if (i == 1) {
      return new xn.a_2();
    } else if (i == 2) {
      // Session branches pass cache first and store second, except id 10. Both are
      // AdvisorsRepository, so swapping them would still compile; keep the order when editing a
      // branch.
      AdvisorsRepository provideSessionCache = serviceModule.provideSessionCache();
      AdvisorsRepository provideSessionStore = serviceModule.provideSessionStore();
      return new fo.i(provideSessionCache, provideSessionStore);
    } else if (i == 3) {
      ClientContext client2 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository2 = new AdvisorsRepository(client2);
      return new hl.i(advisorsRepository2);
    } else if (i == 4) {
      ClientContext client3 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository3 = new AdvisorsRepository(client3);
      return new vl.b_2(advisorsRepository3);
    } else if (i == 5) {
      ClientContext client4 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository4 = new AdvisorsRepository(client4);
      return new yk.i(advisorsRepository4);
    } else if (i == 6) {
      ClientContext client5 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository5 = new AdvisorsRepository(client5);
      return new km.f_2(advisorsRepository5);
    } else if (i == 7) {
      ClientContext client6 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository6 = new AdvisorsRepository(client6);
      return new sm.e_2(advisorsRepository6);
    } else if (i == 8) {
      ClientContext client7 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository7 = new AdvisorsRepository(client7);
      return new fn.e_2(advisorsRepository7);
    } else if (i == 9) {
      ClientContext client8 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository8 = new AdvisorsRepository(client8);
      return new hm.f_2(advisorsRepository8);
    } else if (i == 10) {
      // Store is requested and passed before cache here, the reverse of ids 2, 14, 15, 17 and 20.
      AdvisorsRepository provideSessionStore2 = serviceModule.provideSessionStore();
      AdvisorsRepository provideSessionCache2 = serviceModule.provideSessionCache();
      return new xn.d_2(provideSessionStore2, provideSessionCache2);
    } else if (i == 11) {
      ClientContext client9 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository9 = new AdvisorsRepository(client9);
      return new sm.n_2(advisorsRepository9);
    } else if (i == 12) {
      ClientContext client10 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository10 = new AdvisorsRepository(client10);
      return new sl.i(advisorsRepository10);
    } else if (i == 13) {
      ClientContext client11 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository11 = new AdvisorsRepository(client11);
      return new sl.y_2(advisorsRepository11);
    } else if (i == 14) {
      AdvisorsRepository provideSessionCache3 = serviceModule.provideSessionCache();
      AdvisorsRepository provideSessionStore3 = serviceModule.provideSessionStore();
      return new jo.g_2(provideSessionCache3, provideSessionStore3);
    } else if (i == 15) {
      AdvisorsRepository provideSessionCache4 = serviceModule.provideSessionCache();
      AdvisorsRepository provideSessionStore4 = serviceModule.provideSessionStore();
      return new lo.j(provideSessionCache4, provideSessionStore4);
    } else if (i == 16) {
      ClientContext client12 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository12 = new AdvisorsRepository(client12);
      return new zo.b_2(advisorsRepository12);
    } else if (i == 17) {
      AdvisorsRepository provideSessionCache5 = serviceModule.provideSessionCache();
      AdvisorsRepository provideSessionStore5 = serviceModule.provideSessionStore();
      return new no.g_2(provideSessionCache5, provideSessionStore5);
    } else if (i == 18) {
      AdvisorsRepository provideSessionCache6 = serviceModule.provideSessionCache();
      // Id 18 is the only session branch that takes just the cache.
      return new po.g_2(provideSessionCache6);
    } else if (i == 19) {
      ClientContext client13 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository13 = new AdvisorsRepository(client13);
      return new fn.f_2(advisorsRepository13);
    } else if (i == 20) {
      AdvisorsRepository provideSessionCache7 = serviceModule.provideSessionCache();
      AdvisorsRepository provideSessionStore6 = serviceModule.provideSessionStore();
      return new ro.h_2(provideSessionCache7, provideSessionStore6);
    } else if (i == 21) {
      ClientContext client14 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository14 = new AdvisorsRepository(client14);
      return new sl.z_2(advisorsRepository14);
    } else if (i == 22) {
      ClientContext client15 = serviceModule.dependencies.createClient();
      AdvisorsRepository advisorsRepository15 = new AdvisorsRepository(client15);
      return new ao.h_2(advisorsRepository15);
    } else if (i == 23) {
      // Ids 23 to 26 put this factory itself inside a holder. Calling get on a holder's service
      // field therefore returns another holder of the same type, not a service.
      return new RouteHolder(this);
    } else if (i == 24) {
      return new FeatureHolder(this);
    } else if (i == 25) {
      return new ViewModelHolder(this);
    } else if (i == 26) {
      return new ScopeHolder(this);
    } else {
      // Reached for ids below 0 or above 26; the id becomes the error's message.
      throw new AssertionError(i);
    }
  }
}
