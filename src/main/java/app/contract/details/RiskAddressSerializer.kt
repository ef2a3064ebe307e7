/*
 * Reads and writes a RiskAddress as six optional, nullable string elements through the
 * kotlinx.serialization encoder and decoder API. The descriptor's element order defines indices 0
 * to 5, which childSerializers, deserialize and serialize all rely on; that order also matches the
 * constructor's parameter order. HabitationSerializer calls this object for its address element,
 * so changes here also alter how a Habitation's address is read and written.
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

@OptIn(InternalSerializationApi::class)
object RiskAddressSerializer : GeneratedSerializer<RiskAddress> {
	/**
	 * Six elements, all flagged optional, so any of them may be missing from the input without a
	 * decode error.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.RiskAddress", this, 6).apply {
			addElement("additionalInfo", true)
			addElement("city", true)
			addElement("country", true)
			addElement("streetName", true)
			addElement("streetNumber", true)
			addElement("zipCode", true)
		}

	/**
	 * The order here must track the descriptor's indices.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer().nullable,
		String.serializer().nullable,
		String.serializer().nullable,
		String.serializer().nullable,
		String.serializer().nullable,
		String.serializer().nullable
	)

	/**
	 * Starts every field at null and overwrites it as its index arrives. Indices may come in any
	 * order, so a JSON object listing city before additionalInfo still decodes.
	 */
	override fun deserialize(decoder: Decoder): RiskAddress {
		val idx = decoder.beginStructure(descriptor)
		var additionalInfo: String? = null
		var city: String? = null
		var country: String? = null
		var streetName: String? = null
		var streetNumber: String? = null
		var zipCode: String? = null

		var flag = true
		while (flag) {
			when (val index = idx.decodeElementIndex(descriptor)) {
				// -1 signals that no elements are left
				-1 -> flag = false
				0 -> {
					// Passing the field's current value means a duplicated key ends up with its
					// last value.
					additionalInfo = idx.decodeNullableSerializableElement(descriptor, 0, String.serializer(), additionalInfo)
				}

				1 -> {
					city = idx.decodeNullableSerializableElement(descriptor, 1, String.serializer(), city)
				}

				2 -> {
					country = idx.decodeNullableSerializableElement(descriptor, 2, String.serializer(), country)
				}

				3 -> {
					streetName = idx.decodeNullableSerializableElement(descriptor, 3, String.serializer(), streetName)
				}

				4 -> {
					streetNumber = idx.decodeNullableSerializableElement(descriptor, 4, String.serializer(), streetNumber)
				}

				5 -> {
					zipCode = idx.decodeNullableSerializableElement(descriptor, 5, String.serializer(), zipCode)
				}

				else -> throw UnknownFieldException(index)
			}
		}
		// Ends the structure after the loop so the decoder can finish reading the object.
		idx.endStructure(descriptor)

		// Positional arguments in constructor order; an object with no known keys gives a
		// RiskAddress of all nulls.
		return RiskAddress(additionalInfo, city, country, streetName, streetNumber, zipCode)
	}

	override fun serialize(encoder: Encoder, value: RiskAddress) {
		val output = encoder.beginStructure(descriptor)
		// A field is written if it is non-null or if the format encodes defaults. So, with
		// defaults off, an address holding only zipCode "1234" writes a single element.
		if (output.shouldEncodeElementDefault(descriptor, 0) || value.additionalInfo != null) {
			output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.additionalInfo)
		}
		if (output.shouldEncodeElementDefault(descriptor, 1) || value.city != null) {
			output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.city)
		}
		if (output.shouldEncodeElementDefault(descriptor, 2) || value.country != null) {
			output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.country)
		}
		if (output.shouldEncodeElementDefault(descriptor, 3) || value.streetName != null) {
			output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.streetName)
		}
		if (output.shouldEncodeElementDefault(descriptor, 4) || value.streetNumber != null) {
			output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.streetNumber)
		}
		if (output.shouldEncodeElementDefault(descriptor, 5) || value.zipCode != null) {
			output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.zipCode)
		}
		output.endStructure(descriptor)
	}
}
