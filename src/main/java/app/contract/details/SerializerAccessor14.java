/*
 * Gives callers the shared VehicleRiskSerializer instance each time serializer() is called.
 */
package app.contract.details;

public final class SerializerAccessor14 {

    public final kotlinx.serialization.KSerializer serializer() {
        return VehicleRiskSerializer.INSTANCE;
    }
}
