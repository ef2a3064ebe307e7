/*
 * Hands callers the single HabitationThirdPartySerializer instance from serializer().
 */
package app.contract.details;

public final class SerializerAccessor21 {

    public final kotlinx.serialization.KSerializer serializer() {
        return HabitationThirdPartySerializer.INSTANCE;
    }
}
