/*
 * Exposes the single BeSafeRiskSerializer instance through an instance serializer() call.
 */
package app.contract.details;

public final class SerializerAccessor5 {

    public final kotlinx.serialization.KSerializer serializer() {
        return BeSafeRiskSerializer.INSTANCE;
    }
}
