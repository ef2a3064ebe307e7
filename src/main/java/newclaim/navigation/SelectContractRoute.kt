package newclaim.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The new-claim wizard's first step: the choice of the contract (risk) concerned. */
@Serializable
@SerialName("lu.pelralio.claim.newclaim.navigation.SelectContractRoute")
object SelectContractRoute
