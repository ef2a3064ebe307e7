/*
 * Serializable route carrying a contract id, raw type value and destination name; showBottomBar is
 * true when not given.
 */
package contract.detail.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ContractDetailRoute(
    val contractId: Long,
    val rawTypeValue: Int,
    val topLevelDestination: String,
    val showBottomBar: Boolean = true,
) {
    /**
     * Takes the three required values in reverse order and leaves showBottomBar at its default.
     */
    constructor(topLevelDestination: String, rawTypeValue: Int, contractId: Long): this(contractId, rawTypeValue, topLevelDestination)

    companion object
}
