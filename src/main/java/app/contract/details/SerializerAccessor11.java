package app.contract.details;

public final class SerializerAccessor11 {

    /**
     * Returns the static CivilLiabilityRiskSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return CivilLiabilityRiskSerializer.INSTANCE;
    }
}
