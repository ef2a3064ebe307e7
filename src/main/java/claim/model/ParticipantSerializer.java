/*
 * Returns the library's StringSerializer, so values go through serialization as plain strings.
 */
package claim.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ParticipantSerializer {
    public final KSerializer serializer() {
        return StringSerializer.INSTANCE;
    }
}
