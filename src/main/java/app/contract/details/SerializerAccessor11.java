/*
 * Hands callers the single CivilLiabilityRiskSerializer instance on every serializer() call.
 */
package app.contract.details;

public final class SerializerAccessor11 {

    public final kotlinx.serialization.KSerializer serializer() {
        return CivilLiabilityRiskSerializer.INSTANCE;
    }
}
