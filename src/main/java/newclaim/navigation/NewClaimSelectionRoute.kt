/*
 * Holds a selection type as a navigation route and answers the Condition check with its
 * isRecapVisible flag. Callers give only a type, which sets the flag to true, while the seen0
 * constructor rebuilds a route from what NewClaimSelectionRouteSerializer decoded.
 */
package newclaim.navigation

import claim.model.Condition
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType

@Serializable
 class NewClaimSelectionRoute private constructor(val type: NewClaimSelectionType, val isRecapVisible: Boolean  = true): Condition {

    constructor(type: NewClaimSelectionType) : this(type, true)

    // Used by the serializer; seen0 flags the elements that were read
    @OptIn(InternalSerializationApi::class)
    constructor(seen0: Int, type: NewClaimSelectionType?, isRecapVisible: Boolean) : this(
        kotlin.run {
            // Bit 1 of seen0 means type was read; if it is clear, a missing-field exception is
            // thrown before type!! can run.
            if (1 != (seen0 and 1)) {
                throwMissingFieldException(seen0, 1, NewClaimSelectionRouteSerializer.descriptor)
            }
            // Bit 2 means isRecapVisible was read; with seen0 = 1 the flag becomes true whatever
            // value was passed.
            type!!
        },
        if ((seen0 and 2) == 0) true else isRecapVisible
    )

    override fun isSatisfied(): Boolean {
        return isRecapVisible
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NewClaimSelectionRoute) {
            return false
        }
        // isRecapVisible is left out, so two routes that differ only in that flag are equal and
        // hash alike.
        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "NewClaimSelectionRoute(type=$type)"
    }

 companion object {
     /**
      * Slot 0 looks up the type's serializer lazily; slot 1 stays null because the Boolean is
      * encoded directly.
      */
     @JvmField
     val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<NewClaimSelectionType>() }, null)
 }

 }
