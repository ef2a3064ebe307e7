package app.contract.details;

public final class SerializerAccessor9 {

    /**
     * Returns the static VehicleSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return VehicleSerializer.INSTANCE;
    }
}
