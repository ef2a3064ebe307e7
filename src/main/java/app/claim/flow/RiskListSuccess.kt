/*
 * Success result holding the loaded risks.
 */
package app.claim.flow

import app.claim.Risk

data class RiskListSuccess(
   val risks: List<Risk>
) : NewClaimMarker {
    override fun toString(): String = "Success(risks=$risks)"
}
