/*
 * Encodes and decodes ClaimDetailsRoute as a six-element structure with kotlinx.serialization.
 * Element indices 0–5 follow the constructor order, and serialize, childSerializers and
 * deserialize must agree with the descriptor on them. The claimStatus serializer comes from the
 * route's companion table, so it is created lazily once and then shared. Deserialization records
 * each decoded element as a bit in a mask and checks that mask before it builds the route.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package claim.details.navigation

import kotlinx.serialization.builtins.nullable as asNullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

internal object ClaimDetailsRouteSerializer : GeneratedSerializer<ClaimDetailsRoute> {
    /**
     * The serial name is the fixed string given here and is not derived from the Kotlin package,
     * so formats that record the serial name use this string.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.claim.details.navigation.ClaimDetailsRoute", this, 6).apply {
            // Only showBottomBar is optional. claimRequestId and riskGroup are nullable but still
            // required, so input without their keys fails in deserialize even though null is a
            // valid value for them.
            addElement("claimNumber", false)
            addElement("claimRequestId", false)
            addElement("riskGroup", false)
            addElement("claimStatus", false)
            addElement("topLevelDestination", false)
            addElement("showBottomBar", true)
        }

    /**
     * Only index 3 is non-null, and it is the single slot read through !! in this object.
     */
    private val childSerializers = ClaimDetailsRoute.childSerializers;

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ClaimDetailsRoute) {
        // Every element except showBottomBar is always written, including explicit nulls for
        // indices 1 and 2.
        val output = encoder.beginStructure(descriptor = descriptor)
        with(descriptor) {
            with(value) {
                output.encodeStringElement(descriptor, 0, claimNumber)
                output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, claimRequestId)
                output.encodeNullableSerializableElement(descriptor, 2, IntSerializer, riskGroup)
                output.encodeSerializableElement(descriptor, 3, childSerializers[3]!!.value as KSerializer<ClaimStatus>, claimStatus)
                output.encodeStringElement(descriptor, 4, topLevelDestination)
                // The default value (true) is only written when the encoder asks for defaults
                if (output.shouldEncodeElementDefault(descriptor, 5) || !showBottomBar) {
                    output.encodeBooleanElement(descriptor, 5, showBottomBar)
                }
                output.endStructure(descriptor)
            }
        }
    }

    /**
     * Returns the serializers in element order, with the Long and Int ones wrapped as nullable to
     * match claimRequestId and riskGroup; the index-3 entry is the same instance that the encode
     * and decode paths use.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            LongSerializer.asNullable,
            IntSerializer.asNullable,
            childSerializers[3]!!.value,
            StringSerializer,
            BooleanSerializer,
        )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ClaimDetailsRoute {
        with(decoder.beginStructure(descriptor = descriptor)) {
            with(childSerializers) {
                // local0 is the presence mask: bit 1 shl i is set once element i has been decoded.
                var local0: Int =
                    0;
                var seen0: Int = 0;
                var local1: String? = null;
                var local2: Long? = null;
                var local3: Int? = null;
                var local4: ClaimStatus? = null;
                var local5: String? = null;
                // false is only a placeholder; if showBottomBar is absent it is replaced by true
                // after the loop.
                var local6: Boolean = false;
                while (true) {
                    // The decoder reports -1 when no elements remain, and any index outside 0–5
                    // reaches the else branch and throws.
                    var inputResult = decodeElementIndex(descriptor = descriptor)
                    seen0 = inputResult
                    when (inputResult) {
                        -1 -> {
                            break
                        }

                        0 -> {
                            local1 = decodeStringElement(descriptor = descriptor, index = 0)
                            // A repeated key overwrites the earlier value, and OR-ing the same bit
                            // again leaves the mask unchanged.
                            local0 = local0 or 1
                        }

                        1 -> {
                            local2 = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                deserializer = LongSerializer,
                                previousValue = local2
                            )
                            local0 = local0 or 2
                        }

                        2 -> {
                            local3 = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 2,
                                deserializer = IntSerializer,
                                previousValue = local3
                            )
                            local0 = local0 or 4
                        }

                        3 -> {
                            local4 = decodeSerializableElement(
                                descriptor = descriptor,
                                index = 3,
                                deserializer = childSerializers[3]!!.value as KSerializer<ClaimStatus>,
                                previousValue = local4
                            )
                            local0 = local0 or 8
                        }

                        4 -> {
                            local5 = decodeStringElement(descriptor = descriptor, index = 4)
                            local0 = local0 or 16
                        }

                        5 -> {
                            local6 = decodeBooleanElement(descriptor = descriptor, index = 5)
                            local0 = local0 or 32
                        }

                        else -> {
                            // At this point seen0 holds the unrecognised index, and the exception
                            // reports it.
                            throw (UnknownFieldException(seen0))
                        }
                    }
                }
                seen0 = local0
                endStructure(descriptor)
                local0 = seen0;
                // 31 covers bits 0–4, which are the required elements. For example, input without
                // claimStatus gives 1|2|4|16|32 = 55, and 55 and 31 = 23, so the exception lists
                // the missing fields.
                if (((local0 and 31) != 31)) {
                    throwMissingFieldException(local0, 31, descriptor)
                }
                run {
                    // If bit 32 is unset, showBottomBar was absent, so the constructor default
                    // true is applied here.
                    if (((local0 and 32) == 0)) {
                        local6 = true
                    }
                    // The !! operators hold because the mask check proved that elements 0, 3 and 4
                    // were decoded into their locals.
                    val result = ClaimDetailsRoute(
                        claimNumber = (local1!!),
                        claimRequestId = local2,
                        riskGroup = local3,
                        claimStatus = (local4!!),
                        topLevelDestination = (local5!!),
                        showBottomBar = local6
                    )
                    return result
                }
            }
        }
    }
}
