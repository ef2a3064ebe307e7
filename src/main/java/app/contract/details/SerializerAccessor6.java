/*
 * Hands out the shared TravelRiskSerializer instance from its one serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor6 {

    public final kotlinx.serialization.KSerializer serializer() {
        return TravelRiskSerializer.INSTANCE;
    }
}
