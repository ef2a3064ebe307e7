/*
 * Returns the shared ProfileSerializer instance as the kotlinx serializer.
 */
package account;

public final class StatusCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProfileSerializer.INSTANCE;
    }
}
