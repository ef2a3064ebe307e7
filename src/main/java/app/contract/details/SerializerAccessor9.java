/*
 * Returns the single VehicleSerializer instance through an instance serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor9 {

    public final kotlinx.serialization.KSerializer serializer() {
        return VehicleSerializer.INSTANCE;
    }
}
