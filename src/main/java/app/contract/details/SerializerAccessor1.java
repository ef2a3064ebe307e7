/*
 * Exposes the shared HomeContractDetailsSerializer through an instance serializer() call.
 */
package app.contract.details;

public final class SerializerAccessor1 {

    public final kotlinx.serialization.KSerializer serializer() {
        return HomeContractDetailsSerializer.INSTANCE;
    }
}
