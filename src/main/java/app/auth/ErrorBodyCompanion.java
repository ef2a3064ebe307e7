/*
 * Companion of ErrorBody whose serializer() returns the shared ErrorBodySerializer instance.
 */
package app.auth;

public final class ErrorBodyCompanion {

    public final hk.a_2 serializer() {
        return ErrorBodySerializer.INSTANCE;
    }
}
