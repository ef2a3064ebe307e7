/*
 * Exposes the MobilityRiskThirdPartySerializer singleton through an instance serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor13 {

    public final kotlinx.serialization.KSerializer serializer() {
        return MobilityRiskThirdPartySerializer.INSTANCE;
    }
}
