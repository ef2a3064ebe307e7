/*
 * Declares a carrier that can be cancelled or released, reports an IOException against an
 * HttpClient and exposes its ConnectionRoute.
 */
package http;

import app.actions.ConnectionRoute;

import calls.HttpClient;

import java.io.IOException;

public interface Exchanger {
    void cancel();

    ConnectionRoute getConnection();

    void reportFailure(HttpClient httpClient, IOException exception);

    void release();
}
