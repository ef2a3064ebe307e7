/*
 * Returns the shared HomeRiskSerializer singleton through an instance serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor4 {

    public final kotlinx.serialization.KSerializer serializer() {
        return HomeRiskSerializer.INSTANCE;
    }
}
