/*
 * Returns the shared VehicleContractDetailsSerializer singleton from its one instance method.
 */
package app.contract.details;

public final class SerializerAccessor12 {

    public final kotlinx.serialization.KSerializer serializer() {
        return VehicleContractDetailsSerializer.INSTANCE;
    }
}
