/*
 * Companion whose serializer() returns the MibeTraRequestSerializer singleton.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ModelCompanion {
    public final KSerializer serializer() {
        return MibeTraRequestSerializer.INSTANCE;
    }
}
