package app.contract.details;

public final class SerializerAccessor3 {

    /**
     * Returns the static BeSafeContractDetailsSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return BeSafeContractDetailsSerializer.INSTANCE;
    }
}
