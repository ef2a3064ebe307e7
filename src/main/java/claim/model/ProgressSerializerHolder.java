package claim.model;

import kotlinx.serialization.KSerializer;

// Companion that hands out the generated serializer.
public final class ProgressSerializerHolder {

    /**
     * Returns the INSTANCE field on each call, and no serializer is built here.
     */
    public final KSerializer serializer() { return claim.model.MaterialDamageSerializer.INSTANCE; }
}
