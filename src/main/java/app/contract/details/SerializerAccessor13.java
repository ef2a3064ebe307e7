package app.contract.details;

public final class SerializerAccessor13 {

    /**
     * Returns the static MobilityRiskThirdPartySerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return MobilityRiskThirdPartySerializer.INSTANCE;
    }
}
