/*
 * Returns the shared EstimatesRouteSerializer instance as the kotlinx serializer.
 */
package app.model.payload;

public final class PayloadCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return EstimatesRouteSerializer.INSTANCE;
    }
}
