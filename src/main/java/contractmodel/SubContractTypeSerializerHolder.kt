/*
 * Builds a polymorphic serializer for SubContractType whose three subtypes are the Family, Savings
 * and Vehicle subtype enums, each encoded by an enum serializer from the library's internal API,
 * which the Suppress annotation permits. Each call to serializer() constructs a new instance and
 * caches nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package contractmodel

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

import lu.pelralio.domain.entities.contract.FamilySubType
import lu.pelralio.domain.entities.contract.SavingsSubType
import lu.pelralio.domain.entities.contract.VehicleSubType

object SubContractTypeSerializerHolder {
    fun serializer(): KSerializer<SubContractType> {
        val subContractTypeClass = SubContractType::class
        // Subclasses and serializers pair up by position, so both arrays must keep the same order.
        val subclasses = arrayOf<KClass<out SubContractType>>(FamilySubType::class, SavingsSubType::class, VehicleSubType::class)
        val serializers = arrayOf<KSerializer<out SubContractType>>(
            createSimpleEnumSerializer("lu.pelralio.domain.entities.contract.FamilySubType", FamilySubType.values()),
            createSimpleEnumSerializer("lu.pelralio.domain.entities.contract.SavingsSubType", SavingsSubType.values()),
            createSimpleEnumSerializer("lu.pelralio.domain.entities.contract.VehicleSubType", VehicleSubType.values())
        )
        val annotations = arrayOf<Annotation>()
        return SealedClassSerializer("lu.pelralio.domain.entities.contract.SubContractType", subContractTypeClass, subclasses, serializers, annotations)
    }
}
