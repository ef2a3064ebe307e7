package app.records;

import serializers.ValueSerializer;

public final class RecordCompanion {
    /**
     * Returns the single shared serializer, never a new one.
     */
    public final ValueSerializer serializer() {
        return NewsletterRouteSerializer.INSTANCE;
    }
}
