/*
 * A serializable route with a NewClaimDeviceListType and a recap flag. As a Condition, it is
 * satisfied exactly when that flag is true.
 */
package newclaim.navigation

import kotlinx.serialization.serializer
import claim.model.Condition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType

@Serializable
public class DeviceListRoute(public final val `type`: NewClaimDeviceListType, public final val isRecapVisible: Boolean = true) : Condition {
  override fun isSatisfied(): Boolean = isRecapVisible

  /**
   * isRecapVisible is excluded from equals and hashCode, so a set keyed on these routes holds one
   * entry per type.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceListRoute) return false
    return type == other.type
  }

  override fun hashCode(): Int = type.hashCode()

  override fun toString(): String = "NewClaimDeviceListRoute(type=${type})"

  public companion object {
    public val childSerializers: Array<Lazy<KSerializer<out Any?>>?>

    init {
      // The lazy entry defers resolving the type serializer until first use. The null entry marks
      // the Boolean element, which is encoded without a lookup.
      childSerializers = arrayOf(lazy<KSerializer<Any?> >(
      LazyThreadSafetyMode.PUBLICATION,
      { serializer<NewClaimDeviceListType>() as KSerializer<Any?> },
    ), null)
    }
  }
}
