/*
 * Companion of ResourceLinks whose serializer() returns the shared ResourceLinksSerializer
 * instance.
 */
package app.auth;

public final class TokenPayloadCompanion {

    public final hk.a_2 serializer() {
        return ResourceLinksSerializer.INSTANCE;
    }
}
