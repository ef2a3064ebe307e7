package app.contract.details;

public final class SerializerAccessor10 {

    /**
     * Returns the static LifeRiskSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return LifeRiskSerializer.INSTANCE;
    }
}
