package lu.pelralio.designsystem.data.model.cardstatus

import kotlinx.serialization.Serializable

/**
 * A claim's status as the claims API names it: a draft is a claim request not yet validated.
 */
@Serializable
enum class ClaimStatus {
    DRAFT,
    OPENED,
    CLOSED,
}
