/*
 * Converts ClaimCasualtyPerson to and from any kotlinx.serialization format by hand, tying element
 * indices 0 to 4 to its five nullable string properties. The descriptor lists the element names in
 * index order and childSerializers gives their serializers in the same order. The when branches in
 * deserialize and the write blocks in serialize use that same numbering, so all four must change
 * together. Decoding accepts elements in whatever order the format returns them and then fills a
 * fresh object. Encoding walks the indices in order and skips nulls unless the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package claim.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * internal API, and shouldEncodeElementDefault and decodeNullableSerializableElement are
 * experimental.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ClaimCasualtyPersonSerializer : GeneratedSerializer<ClaimCasualtyPerson> {
    /**
     * The serial name is a fixed literal, so renaming or moving the Kotlin class does not change
     * it. The descriptor is given this object so it can take each element's descriptor from
     * childSerializers. The count 5 must equal the number of addElement calls.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "lu.pelralio.claim.newclaim.data.model.ClaimCasualtyPerson",
            this,
            5,
        ).apply {
            // The true flag marks each element optional, so a format may leave out any key.
            addElement("address", true)
            addElement("firstname", true)
            addElement("lastname", true)
            addElement("birthday", true)
            addElement("injuriesDescription", true)
        }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    /**
     * Entry n must be the serializer for element n; all five are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): ClaimCasualtyPerson {
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        // bit n is set once element n has been read
        var cnt = 0
        var decoding = true
        val input = decoder.beginStructure(descriptor)
        while (decoding) {
            // Keys may arrive in any order. A repeated key is decoded again with the earlier value
            // passed in, and the later result is kept.
            when (val index = input.decodeElementIndex(descriptor)) {
                // DECODE_DONE ends the loop. Any index other than 0 to 4 throws
                // UnknownFieldException, and endStructure is then never reached.
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    local0 = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        local0,
                    )
                    // Example: input holding only firstname and birthday sets bits 2 and 8, so cnt
                    // ends as 10.
                    cnt = cnt or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        local1,
                    )
                    cnt = cnt or 2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        local2,
                    )
                    cnt = cnt or 4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        local3,
                    )
                    cnt = cnt or 8
                }
                4 -> {
                    local4 = input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        local4,
                    )
                    cnt = cnt or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure must be closed only after the last element has been read, so the format
        // can finish consuming it.
        input.endStructure(descriptor)
        // An element that never appeared leaves its bit clear and its property null. With cnt =
        // 10, only firstname and birthday take decoded values. An explicit null in the input also
        // stays null.
        return ClaimCasualtyPerson().apply {
            this.address = if ((cnt and 1) == 0) null else local0
            this.firstname = if ((cnt and 2) == 0) null else local1
            this.lastname = if ((cnt and 4) == 0) null else local2
            this.birthday = if ((cnt and 8) == 0) null else local3
            this.injuriesDescription = if ((cnt and 0x10) == 0) null else local4
        }
    }

    override fun serialize(encoder: Encoder, value: ClaimCasualtyPerson) {
        val output = encoder.beginStructure(descriptor)
        val local0: String? = value.address
        // A null property is written only if the format requests defaults, for example Json with
        // encodeDefaults on. Otherwise the key is left out, and decoding it later yields null
        // again.
        val shouldWriteGroup1 = output.shouldEncodeElementDefault(descriptor, 0) || local0 != null
        if (shouldWriteGroup1) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
        }
            val local1: String? = value.firstname
        val shouldWriteGroup2 = output.shouldEncodeElementDefault(descriptor, 1) || local1 != null
        if (shouldWriteGroup2) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
        }
            val local2: String? = value.lastname
        val shouldWriteGroup3 = output.shouldEncodeElementDefault(descriptor, 2) || local2 != null
        if (shouldWriteGroup3) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
        }
            val local3: String? = value.birthday
        val shouldWriteGroup4 = output.shouldEncodeElementDefault(descriptor, 3) || local3 != null
        if (shouldWriteGroup4) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
        }
            val local4: String? = value.injuriesDescription
        val shouldWriteGroup5 = output.shouldEncodeElementDefault(descriptor, 4) || local4 != null
        if (shouldWriteGroup5) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
        }
        output.endStructure(descriptor)
    }
}
