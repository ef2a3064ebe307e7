/*
 * Exposes the shared LifeRiskSerializer singleton through an instance serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor10 {

    public final kotlinx.serialization.KSerializer serializer() {
        return LifeRiskSerializer.INSTANCE;
    }
}
