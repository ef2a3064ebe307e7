package app.contract.details;

public final class SerializerAccessor18 {

    /**
     * Returns the static OtherRiskSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return OtherRiskSerializer.INSTANCE;
    }
}
