package app.claim;

public final class ClaimSummarySerializerHolder {
    /**
     * Returns the shared CivilLiabilityRiskSerializer.INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return CivilLiabilityRiskSerializer.INSTANCE;
    }
}
