package app.models;

import serializers.ValueSerializer;

public final class ModelCompanion {
    /**
     * Always hands back the one shared serializer instance.
     */
    public final ValueSerializer serializer() {
        return MibeTraRequestSerializer.INSTANCE;
    }
}
