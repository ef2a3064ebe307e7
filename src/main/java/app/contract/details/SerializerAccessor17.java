/*
 * Hands out the shared GuaranteeSerializer instance from its one serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor17 {

    public final kotlinx.serialization.KSerializer serializer() {
        return GuaranteeSerializer.INSTANCE;
    }
}
