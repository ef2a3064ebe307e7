/*
 * Exposes the RiskThirdPartySerializer singleton through an instance serializer() call.
 */
package app.contract.details;

public final class SerializerAccessor22 {

    public final kotlinx.serialization.KSerializer serializer() {
        return RiskThirdPartySerializer.INSTANCE;
    }
}
