/*
 * Returns the shared ClaimStolenItemSerializer instance on every serializer() call.
 */
package claim.model;

import kotlinx.serialization.KSerializer;

public final class DeviceSerializer {
    public final KSerializer serializer() {
        return ClaimStolenItemSerializer.INSTANCE;
    }
}
