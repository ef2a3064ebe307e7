package claim.model;

import serialization.KSerializer;

public final class ParticipantSerializer {
    /**
     * Returns the shared StringSerializer.INSTANCE; nothing is built per call.
     */
    public final KSerializer serializer() {
        return StringSerializer.INSTANCE;
    }
}
