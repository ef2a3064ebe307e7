/*
 * Returns the shared ClaimCasualtyPersonSerializer instance on every serializer() call.
 */
package claim.model;

import kotlinx.serialization.KSerializer;

public final class DescriptionSerializer {
    public final KSerializer serializer() {
        return ClaimCasualtyPersonSerializer.INSTANCE;
    }
}
