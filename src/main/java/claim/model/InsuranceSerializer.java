/*
 * Asks ClaimVehicleRequest.Companion for its serializer on each call instead of holding one
 * itself.
 */
package claim.model;

import kotlinx.serialization.KSerializer;

public final class InsuranceSerializer {
    public final KSerializer serializer() {
        return ClaimVehicleRequest.Companion.serializer();
    }
}
