package app.contract.details;

public final class SerializerAccessor12 {

    /**
     * Returns the static VehicleContractDetailsSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return VehicleContractDetailsSerializer.INSTANCE;
    }
}
