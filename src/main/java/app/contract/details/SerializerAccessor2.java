package app.contract.details;

public final class SerializerAccessor2 {

    /**
     * Returns the static TravelContractDetailsSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return TravelContractDetailsSerializer.INSTANCE;
    }
}
