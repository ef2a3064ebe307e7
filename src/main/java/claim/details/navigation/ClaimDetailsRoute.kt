/*
 * Describes the arguments of the claim details navigation destination and leaves their encoding to
 * a hand-written serializer, which reads this companion's per-element serializer table by index.
 */
package claim.details.navigation

import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ClaimDetailsRouteSerializer::class)
data class ClaimDetailsRoute(
    val claimNumber: String,
    val claimRequestId: Long?,
    val riskGroup: Int?,
    val claimStatus: ClaimStatus,
    val topLevelDestination: String,
    val showBottomBar: Boolean = true,
) {
    /**
     * The array has one slot per constructor property in declaration order, and the serializer
     * dereferences slot 3 with !!.
     */
    companion object {
        // Only the claimStatus element needs a lazily created serializer
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf<Lazy<KSerializer<*>>?>(
                null,
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ClaimStatus.serializer() },
                null,
                null,
            )
    }
}
