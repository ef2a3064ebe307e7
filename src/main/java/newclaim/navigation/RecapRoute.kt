package newclaim.navigation

import claim.model.Condition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The new-claim wizard's recap step, reached after the documents. */
@Serializable
@SerialName("lu.pelralio.claim.newclaim.navigation.NewClaimRecapRoute")
object RecapRoute : Condition {
    // The recap is where the back-to-recap dialog would lead, so it never shows that dialog.
    override fun isSatisfied(): Boolean = false
}
