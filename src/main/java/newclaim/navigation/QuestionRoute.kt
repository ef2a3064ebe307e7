/*
 * A serializable route holding a NewClaimQuestionType and a recap flag, with isSatisfied returning
 * that flag when the route is used as a Condition.
 */
package newclaim.navigation

import kotlinx.serialization.serializer
import claim.model.Condition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType

@Serializable
public class QuestionRoute(public final val `type`: NewClaimQuestionType, public final val isRecapVisible: Boolean = true) : Condition {
  override fun isSatisfied(): Boolean = isRecapVisible

  /**
   * Equality and hashCode look only at type, so routes that differ only in isRecapVisible are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuestionRoute) return false
    return type == other.type
  }

  override fun hashCode(): Int = type.hashCode()

  override fun toString(): String = "NewClaimQuestionRoute(type=${type})"

  public companion object {
    public val childSerializers: Array<Lazy<KSerializer<out Any?>>?>

    init {
      // Slot 0 lazily resolves the serializer for the type. Slot 1 is null, since the Boolean
      // needs no lookup.
      childSerializers = arrayOf(lazy<KSerializer<Any?> >(
      LazyThreadSafetyMode.PUBLICATION,
      { serializer<NewClaimQuestionType>() as KSerializer<Any?> },
    ), null)
    }
  }
}
