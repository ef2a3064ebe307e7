/*
 * Provides objects by kind: kind 0 builds a new RetainedScope on each get, and any other kind
 * returns the shared static HTTP client.
 */
package app.core;

import app.client.HttpClientHolder;
import app.di.RetainedScope;
import app.di.internal.Provider2;
import app.network.HttpClient;

public final class ProviderFactory implements Provider2 {
  public final int kind;

  public ProviderFactory(int i) {
    this.kind = i;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return new RetainedScope();
      default:
        HttpClient httpClient = HttpClientHolder.client;
        // HttpClientHolder.client must be set before get runs, or get throws a
        // NullPointerException.
        if (httpClient != null) {
          return httpClient;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
