package app.contract.details;

public final class SerializerAccessor17 {

    /**
     * Returns the static GuaranteeSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return GuaranteeSerializer.INSTANCE;
    }
}
