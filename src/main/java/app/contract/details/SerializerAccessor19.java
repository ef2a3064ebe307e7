/*
 * Exposes the single HabitationSerializer instance through an instance serializer() call.
 */
package app.contract.details;

public final class SerializerAccessor19 {

    public final kotlinx.serialization.KSerializer serializer() {
        return HabitationSerializer.INSTANCE;
    }
}
