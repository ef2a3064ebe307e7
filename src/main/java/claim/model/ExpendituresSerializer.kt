// The plugin's descriptor and primitive serializers are internal to kotlinx.serialization.
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package claim.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ExpendituresSerializer : GeneratedSerializer<Expenditures> {
	/**
	 * Indices 0 to 4 are fixed by the order of addElement calls and must match the indices used in
	 * serialize, deserialize and childSerializers; passing true marks each element optional, so a
	 * decoder accepts input that omits it.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.data.model.Expenditures", this, 5).apply {
	addElement("currency", true)
	addElement("name", true)
	addElement("purchasingDate", true)
	addElement("refundedAmount", true)
	addElement("spentAmount", true)

	}

	/**
	 * The fields are read into locals in reverse order, but the output order follows the index
	 * order of the encode calls below.
	 */
	override fun serialize(encoder: Encoder, value: Expenditures) {
	val spentAmount = value.spentAmount
	val refundedAmount = value.refundedAmount
	val purchasingDate = value.purchasingDate
	val name = value.name
	val currency = value.currency
		val composite = encoder.beginStructure(descriptor)
			// A null field is written only when the format asks for default values; for example,
			// Json with encodeDefaults off leaves a null currency out entirely.
			if (composite.shouldEncodeElementDefault(descriptor, 0) || currency != null) { composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, currency) }
			if (composite.shouldEncodeElementDefault(descriptor, 1) || name != null) { composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, name) }
			if (composite.shouldEncodeElementDefault(descriptor, 2) || purchasingDate != null) { composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, purchasingDate) }
			if (composite.shouldEncodeElementDefault(descriptor, 3) || refundedAmount != null) { composite.encodeNullableSerializableElement(descriptor, 3, LongSerializer, refundedAmount) }
			if (composite.shouldEncodeElementDefault(descriptor, 4) || spentAmount != null) { composite.encodeNullableSerializableElement(descriptor, 4, LongSerializer, spentAmount) }
		// Must pair with beginStructure above to close the encoded object.
		composite.endStructure(descriptor)
	}
	

	/**
	 * Array positions follow the descriptor indices, and each serializer is nullable because every
	 * field may hold null.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			LongSerializer.nullable,
			LongSerializer.nullable)
	

	override fun deserialize(decoder: Decoder): Expenditures {
		val composite = decoder.beginStructure(descriptor)
			var decoding: Boolean = true
			// Bit (1 shl index) is set once that element has been read, so seen fields can be told
			// apart from missing ones after the loop.
			var bitMask0 = 0
			var local0: String? = null // currency
			var local1: String? = null // name
			var local2: String? = null // purchasingDate
			var local3: Long? = null // refundedAmount
			var local4: Long? = null // spentAmount
		while (decoding) {
			// Elements may arrive in any order; -1 signals the end of the structure, and any index
			// outside 0 to 4 raises UnknownFieldException.
			when (val index = composite.decodeElementIndex(descriptor)) {
				-1 -> decoding = false
				0 -> { local0 = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0); bitMask0 = bitMask0 or 1 }
				1 -> { local1 = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1); bitMask0 = bitMask0 or 2 }
				2 -> { local2 = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2); bitMask0 = bitMask0 or 4 }
				3 -> { local3 = composite.decodeNullableSerializableElement(descriptor, 3, LongSerializer, local3); bitMask0 = bitMask0 or 8 }
				// For input with only name "x" and spentAmount 5, bits 2 and 16 are set, giving
				// bitMask0 = 18.
				4 -> { local4 = composite.decodeNullableSerializableElement(descriptor, 4, LongSerializer, local4); bitMask0 = bitMask0 or 16 }
				else -> throw UnknownFieldException(index)
			}
		}
		composite.endStructure(descriptor)
		// Builds an Expenditures with every field null, then assigns each one; a clear bit writes
		// null, so an absent key and an explicit null give the same result. With bitMask0 = 18,
		// only name and spentAmount end up non-null.
		return Expenditures().apply { 
			if (bitMask0 and 1 == 0) this.currency = null else this.currency = local0
			if (bitMask0 and 2 == 0) this.name = null else this.name = local1
			if (bitMask0 and 4 == 0) this.purchasingDate = null else this.purchasingDate = local2
			if (bitMask0 and 8 == 0) this.refundedAmount = null else this.refundedAmount = local3
			if (bitMask0 and 16 == 0) this.spentAmount = null else this.spentAmount = local4
		}
	}
}
