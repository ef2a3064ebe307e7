/*
 * Writes and reads Formula as a structure of three indexed elements: guaranties at 0, id at 1 and
 * name at 2. serialize writes them in index order, always writing id and skipping guaranties or
 * name while they hold their defaults. deserialize takes elements in any order, checks that id
 * arrived, then calls the constructor. The list serializer for index 0 comes from Formula's
 * companion array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.contract.details

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object FormulaSerializer : GeneratedSerializer<Formula> {
    /**
     * The order of the addElement calls fixes the indices used below, and the second argument
     * marks an element optional, so id is the only element the input must contain.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.domain.entities.contract.details.Formula",
        this, 3
    ).apply {
        addElement("guaranties", true)
        addElement("id", false)
        addElement("name", true)
    }

    override fun serialize(
        encoder: Encoder,
        value: Formula
    ) {
        val output = encoder.beginStructure(descriptor)
        val saved_childSerializers = Formula.childSerializers()
        // List equality compares contents, so an empty guaranties list counts as the default and
        // is written only when the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.guaranties != listOf<Any>()) {
            output.encodeSerializableElement(descriptor, 0, saved_childSerializers[0]!!.value as KSerializer<List<Guarantee>>, value.guaranties)
        }
        output.encodeLongElement(descriptor, 1, value.id)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val saved_childSerializers = Formula.childSerializers()
        return arrayOf(
            saved_childSerializers[0]!!.value,
            Long.serializer(),
            String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): Formula {
        val input = decoder.beginStructure(descriptor)
        val saved_childSerializers = Formula.childSerializers()
        // Bit n of seen is set when required element n is read; id at index 1 is the only required
        // element, so 0x2 is the only bit used.
        var seen = 0
        var guaranties: List<Guarantee>? = null
        var id = 0L
        var name: String? = null
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> guaranties =
                    input.decodeSerializableElement(descriptor, 0, saved_childSerializers[0]!!.value as KSerializer<List<Guarantee>>, guaranties)
                1 -> {
                    id = input.decodeLongElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> name = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // id is required
        if ((seen and 0x2) != 0x2) {
            // For example, input holding only name leaves seen at 0; 0 and 0x2 gives 0, not 0x2,
            // so this throws and reports id as missing.
            throwMissingFieldException(seen, 0x2, descriptor)
        }
        // A guaranties element that never arrived becomes an empty list, and an absent name stays
        // null.
        val result = Formula(guaranties ?: listOf(), id, name)
        return result
    }
}
