/*
 * Companion of OAuthErrorResponse whose serializer() returns the shared
 * OAuthErrorResponseSerializer instance.
 */
package app.auth;

public final class LinksCompanion {

    public final hk.a_2 serializer() {
        return OAuthErrorResponseSerializer.INSTANCE;
    }
}
