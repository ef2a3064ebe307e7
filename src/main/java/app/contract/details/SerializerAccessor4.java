package app.contract.details;

public final class SerializerAccessor4 {

    /**
     * Returns the static HomeRiskSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return HomeRiskSerializer.INSTANCE;
    }
}
