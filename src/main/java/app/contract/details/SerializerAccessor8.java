/*
 * Exposes the shared CivilLiabilityContractDetailsSerializer through an instance serializer()
 * call.
 */
package app.contract.details;

public final class SerializerAccessor8 {

    public final kotlinx.serialization.KSerializer serializer() {
        return CivilLiabilityContractDetailsSerializer.INSTANCE;
    }
}
