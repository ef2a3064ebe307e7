/*
 * Companion whose serializer() delegates to ClaimRoute's companion serializer.
 */
package app.payload;

import kotlinx.serialization.KSerializer;

public final class PayloadCompanion {
    public final KSerializer serializer() {
        return ClaimRoute.Companion.serializer();
    }
}
