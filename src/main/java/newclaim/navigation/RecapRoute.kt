package newclaim.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The new-claim wizard's recap step, reached after the documents. */
@Serializable
@SerialName("lu.pelralio.claim.newclaim.navigation.NewClaimRecapRoute")
object RecapRoute
