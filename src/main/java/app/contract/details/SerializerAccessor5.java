package app.contract.details;

public final class SerializerAccessor5 {

    /**
     * Returns the static BeSafeRiskSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return BeSafeRiskSerializer.INSTANCE;
    }
}
