/*
 * Returns CivilLiabilityRiskSerializer.INSTANCE, typed as a KSerializer of CivilLiabilityRisk from
 * the contract details package.
 */
package app.claim;

public final class ClaimSummarySerializerHolder {
    public final kotlinx.serialization.KSerializer<app.contract.details.CivilLiabilityRisk> serializer() {
        return app.contract.details.CivilLiabilityRiskSerializer.INSTANCE;
    }
}
