/*
 * Returns the OtherRiskSerializer singleton through an instance serializer() method, unchanged.
 */
package app.contract.details;

public final class SerializerAccessor18 {

    public final kotlinx.serialization.KSerializer serializer() {
        return OtherRiskSerializer.INSTANCE;
    }
}
