/*
 * A serializable route that names a top-level destination and an optional claim request id. Both
 * values take part in equality, hashing and toString.
 */
package newclaim.navigation

import kotlinx.serialization.Serializable

@Serializable
public class NewClaimRoute {
  /**
   * There is no constructor parameter, so this must be assigned before equals, hashCode, toString
   * or serialization reads it; reading it earlier throws UninitializedPropertyAccessException.
   */
  public final lateinit var topLevelDestination: String

  public final var claimRequestId: Long? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NewClaimRoute) return false
    if (topLevelDestination != other.topLevelDestination) return false
    if (claimRequestId != other.claimRequestId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = topLevelDestination.hashCode()
    // A null claimRequestId contributes 0, so the hash is then 31 times the hash of the
    // destination.
    result = 31 * result + (claimRequestId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "NewClaimRoute(topLevelDestination=${topLevelDestination}, claimRequestId=${claimRequestId})"

  public companion object
}
