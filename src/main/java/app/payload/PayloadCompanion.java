package app.payload;

import serializers.ValueSerializer;

public final class PayloadCompanion {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ValueSerializer serializer() {
        return ClaimRouteSerializer.INSTANCE;
    }
}
