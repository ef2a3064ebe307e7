/*
 * Produces the call factory from the client's provider. When the provided factory is an
 * HttpClient, it is rebuilt from its own builder: the shared auth interceptor goes ahead of the
 * client's existing interceptors, and the app cookie store becomes its cookie jar. Any other
 * factory is returned unchanged.
 */
package app.auth

import config.AppSettings

import http.CallFactory
import http.HttpClient

/**
 * Builds the call factory with the auth interceptor placed first and the app's cookie store attached.
 */
class ClientConfigFactory(client: AuthClient, kind: Int) : () -> Any? {
    @JvmField val kind: Int = kind
    @JvmField val client: AuthClient = client

    override fun invoke(): Any? {
        // Kind 0 and every other kind run the same steps.
        when (kind) {
            0 -> {
                var factory = client.callFactoryProvider.invoke() as CallFactory
                if (factory is HttpClient) {
                    val interceptors = factory.interceptors
                    val builder = factory.newBuilder()
                    val builderInterceptors = builder.interceptors
                    // Clearing the builder's list before re-adding puts the auth interceptor at
                    // index 0, with the original interceptors after it in their former order. For
                    // interceptors [A, B] the result is [auth, A, B].
                    builderInterceptors.clear()
                    builderInterceptors.add(AuthInterceptor.shared)
                    builderInterceptors.addAll(interceptors)
                    builder.cookieJar = AppSettings.cookieStore
                    factory = HttpClient(builder)
                }
                return factory
            }
            else -> {
                var factory = client.callFactoryProvider.invoke() as CallFactory
                if (factory is HttpClient) {
                    val interceptors = factory.interceptors
                    val builder = factory.newBuilder()
                    val builderInterceptors = builder.interceptors
                    builderInterceptors.clear()
                    builderInterceptors.add(AuthInterceptor.shared)
                    builderInterceptors.addAll(interceptors)
                    builder.cookieJar = AppSettings.cookieStore
                    factory = HttpClient(builder)
                }
                return factory
            }
        }
    }
}
