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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ParticipantInfoSerializer : GeneratedSerializer<ParticipantInfo> {
	/**
	 * Element 0 is firstName and 1 is lastName, both optional; these indices must stay in step
	 * with serialize, deserialize and childSerializers.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.data.model.ParticipantInfo", this, 2).apply {
	addElement("firstName", true)
	addElement("lastName", true)

	}

	override fun serialize(encoder: Encoder, value: ParticipantInfo) {
	val lastName = value.lastName
	val firstName = value.firstName
		val composite = encoder.beginStructure(descriptor)
			// Each name is encoded only when it is non-null or the format requests default values.
			if (composite.shouldEncodeElementDefault(descriptor, 0) || firstName != null) { composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, firstName) }
			if (composite.shouldEncodeElementDefault(descriptor, 1) || lastName != null) { composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, lastName) }
		composite.endStructure(descriptor)
	}
	

	/**
	 * Both positions use nullable string serializers, in descriptor index order.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
			StringSerializer.nullable,
			StringSerializer.nullable)
	

	override fun deserialize(decoder: Decoder): ParticipantInfo {
		val composite = decoder.beginStructure(descriptor)
			var decoding: Boolean = true
			// Bit 1 records that firstName was read and bit 2 that lastName was.
			var bitMask0 = 0
			var local0: String? = null // firstName
			var local1: String? = null // lastName
		while (decoding) {
			// Keys may come in either order; -1 ends the loop and any other unknown index throws
			// UnknownFieldException.
			when (val index = composite.decodeElementIndex(descriptor)) {
				-1 -> decoding = false
				0 -> { local0 = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0); bitMask0 = bitMask0 or 1 }
				1 -> { local1 = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1); bitMask0 = bitMask0 or 2 }
				else -> throw UnknownFieldException(index)
			}
		}
		composite.endStructure(descriptor)
		// Starts from a no-argument ParticipantInfo and then sets both fields. If the input has
		// only lastName, bitMask0 is 2, so firstName stays null.
		return ParticipantInfo().apply { 
			if (bitMask0 and 1 == 0) this.firstName = null else this.firstName = local0
			if (bitMask0 and 2 == 0) this.lastName = null else this.lastName = local1
		}
	}
}
