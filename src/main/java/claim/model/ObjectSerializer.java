/*
 * Returns the shared ClaimTravelRequestSerializer instance on every serializer() call.
 */
package claim.model;

import kotlinx.serialization.KSerializer;

public final class ObjectSerializer {
    public final KSerializer serializer() {
        return ClaimTravelRequestSerializer.INSTANCE;
    }
}
