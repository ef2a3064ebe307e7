/*
 * Returns the shared RiskAddressSerializer singleton through an instance serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor20 {

    public final kotlinx.serialization.KSerializer serializer() {
        return RiskAddressSerializer.INSTANCE;
    }
}
