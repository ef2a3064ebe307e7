/*
 * Returns the shared AddressDtoSerializer instance as the kotlinx serializer.
 */
package account;

public final class ModelCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AddressDtoSerializer.INSTANCE;
    }
}
