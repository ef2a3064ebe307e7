/*
 * Returns the shared ClaimGoodsOwnerSerializer instance on every serializer() call.
 */
package claim.model;

import kotlinx.serialization.KSerializer;

public final class ExpenseSerializer {
    public final KSerializer serializer() {
        return ClaimGoodsOwnerSerializer.INSTANCE;
    }
}
