/*
 * A serializable Condition holding a NewClaimWhenType and an isRecapVisible flag, which
 * isSatisfied returns. The flag is true when the route is built from a type alone and also when
 * decoding omits it.
 */
@file:OptIn(InternalSerializationApi::class)

package newclaim.navigation

import claim.model.Condition
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType

@Serializable(with = NewClaimWhenRouteSerializer::class)
public class NewClaimWhenRoute : Condition {
    public val type: NewClaimWhenType

    public val isRecapVisible: Boolean

    // Used by the serializer; seen holds one bit per decoded element
    public constructor(seen: Int, type: NewClaimWhenType?, isRecapVisible: Boolean) {
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, NewClaimWhenRouteSerializer.descriptor)
        }
        this.type = type!!
        if ((seen and 2) == 0) {
            this.isRecapVisible = true
        } else {
            this.isRecapVisible = isRecapVisible
        }
    }

    public constructor(type: NewClaimWhenType) {
        this.type = type
        this.isRecapVisible = true
    }

    override fun isSatisfied(): Boolean = isRecapVisible

    /**
     * Equality and the hash use only type, compared by reference, so two routes that differ only
     * in isRecapVisible are equal.
     */
    override fun equals(other: Any?): Boolean = if (this === other) true else if (other !is NewClaimWhenRoute) false else if (type !== other.type) false else true

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "NewClaimWhenRoute(type=" + type + ")"

    public companion object {
        @JvmField
        public val childSerializers: Array<Lazy<Any?>?> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<NewClaimWhenType>() }, null)
    }
}
