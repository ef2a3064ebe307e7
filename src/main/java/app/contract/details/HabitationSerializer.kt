/*
 * Converts a Habitation to and from any kotlinx.serialization format by hand, one element at a
 * time. The descriptor fixes seven optional elements and their indices. childSerializers,
 * deserialize and serialize all address fields by those same indices, so reordering one place
 * without the others mixes up fields. Decoding collects values into locals that start null and
 * builds the Habitation once the decoder reports no more elements. Encoding skips null fields
 * unless the format asks for default values, and hands the nested address to
 * RiskAddressSerializer.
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
object HabitationSerializer : GeneratedSerializer<Habitation> {
	/**
	 * Each addElement call assigns the next index, 0 to 6. The true flag marks the element
	 * optional, so input that lacks it still decodes.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.Habitation", this, 7).apply {
			addElement("address", true)
			addElement("assistance", true)
			addElement("livingSurface", true)
			addElement("otherSurface", true)
			addElement("ownerTenantQuality", true)
			addElement("type", true)
			addElement("yearlyPremium", true)
		}

	/**
	 * Nullable serializers listed in descriptor index order, one per element.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		RiskAddressSerializer.nullable,
		Long.serializer().nullable,
		Double.serializer().nullable,
		Double.serializer().nullable,
		String.serializer().nullable,
		String.serializer().nullable,
		Double.serializer().nullable
	)

	/**
	 * Fields absent from the input stay null, which matches the data class defaults. For example,
	 * input holding only livingSurface 80.5 gives a Habitation with every other field null.
	 */
	override fun deserialize(decoder: Decoder): Habitation {
		val idx = decoder.beginStructure(descriptor)
		var address: RiskAddress? = null
		var assistance: Long? = null
		var livingSurface: Double? = null
		var otherSurface: Double? = null
		var ownerTenantQuality: String? = null
		var type: String? = null
		var yearlyPremium: Double? = null

		var flag = true
		while (flag) {
			when (val index = idx.decodeElementIndex(descriptor)) {
				// -1 signals that no elements are left
				-1 -> flag = false
				0 -> {
					// The current value goes in as previousValue; for a repeated key, the last
					// occurrence decides the field.
					address = idx.decodeNullableSerializableElement(descriptor, 0, RiskAddressSerializer, address)
				}

				1 -> {
					assistance = idx.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), assistance)
				}

				2 -> {
					livingSurface = idx.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), livingSurface)
				}

				3 -> {
					otherSurface = idx.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), otherSurface)
				}

				4 -> {
					ownerTenantQuality = idx.decodeNullableSerializableElement(descriptor, 4, String.serializer(), ownerTenantQuality)
				}

				5 -> {
					type = idx.decodeNullableSerializableElement(descriptor, 5, String.serializer(), type)
				}

				6 -> {
					yearlyPremium = idx.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), yearlyPremium)
				}

				else -> throw UnknownFieldException(index)
			}
		}
		// Closes the structure only after the loop has consumed every element.
		idx.endStructure(descriptor)

		// The arguments are positional and follow the constructor's parameter order.
		return Habitation(address, assistance, livingSurface, otherSurface, ownerTenantQuality, type, yearlyPremium)
	}

	override fun serialize(encoder: Encoder, value: Habitation) {
		val output = encoder.beginStructure(descriptor)
		// Writes the element when it is non-null or when the format wants defaults written; in
		// that case a null is written as an explicit null. With defaults off, Habitation(type =
		// "flat") yields just the type element.
		if (output.shouldEncodeElementDefault(descriptor, 0) || value.address != null) {
			output.encodeNullableSerializableElement(descriptor, 0, RiskAddressSerializer, value.address)
		}
		if (output.shouldEncodeElementDefault(descriptor, 1) || value.assistance != null) {
			output.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.assistance)
		}
		if (output.shouldEncodeElementDefault(descriptor, 2) || value.livingSurface != null) {
			output.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.livingSurface)
		}
		if (output.shouldEncodeElementDefault(descriptor, 3) || value.otherSurface != null) {
			output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.otherSurface)
		}
		if (output.shouldEncodeElementDefault(descriptor, 4) || value.ownerTenantQuality != null) {
			output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.ownerTenantQuality)
		}
		if (output.shouldEncodeElementDefault(descriptor, 5) || value.type != null) {
			output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.type)
		}
		if (output.shouldEncodeElementDefault(descriptor, 6) || value.yearlyPremium != null) {
			output.encodeNullableSerializableElement(descriptor, 6, Double.serializer(), value.yearlyPremium)
		}
		output.endStructure(descriptor)
	}
}
