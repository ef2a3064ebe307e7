/*
 * Carries a vehicle damage type and a recap flag that it returns as its Condition result. Outside
 * its module it can only be built with the recap visible, and equality, hashing and toString use
 * the type alone.
 */
package app.newclaim.navigation

import kotlinx.serialization.Serializable
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import claim.model.Condition

@Serializable(with = NewClaimVehicleDamageRouteSerializer::class)
class NewClaimVehicleDamageRoute internal constructor(
    val type: NewClaimVehicleDamageType,
    val isRecapVisible: Boolean,
) : Condition {

  override fun isSatisfied(): Boolean = isRecapVisible

  constructor(type: NewClaimVehicleDamageType) : this(type, true)

  // Only the damage type takes part in equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NewClaimVehicleDamageRoute) return false
    return type == other.type
  }

  override fun hashCode(): Int = type.hashCode()

  override fun toString(): String = "NewClaimVehicleDamageRoute(type=$type)"
}
