package app.model.payload;

public final class PayloadCompanion {
    /**
     * Always returns the one shared serializer instance; none is created per call.
     */
    public final hk.a_2 serializer() {
        return EstimatesRouteSerializer.INSTANCE;
    }
}
