/*
 * Exposes the shared OtherContractDetailsSerializer singleton through an instance serializer()
 * call.
 */
package app.contract.details;

public final class SerializerAccessor16 {

    public final kotlinx.serialization.KSerializer serializer() {
        return OtherContractDetailsSerializer.INSTANCE;
    }
}
