package contractmodel

import kotlin.reflect.KClass

import lk.d1_2

import lu.pelralio.domain.entities.contract.FamilySubType
import lu.pelralio.domain.entities.contract.SavingsSubType
import lu.pelralio.domain.entities.contract.VehicleSubType

object SubContractTypeSerializerHolder {
    fun serializer(): hk.a_2 {
        val subContractTypeClass = SubContractType::class
        // Each class here pairs with the serializer at the same index in serializers, so both
        // arrays must stay in step.
        val subclasses = arrayOf<KClass<*>>(FamilySubType::class, SavingsSubType::class, VehicleSubType::class)
        val serializers = arrayOf<hk.a_2>(
            d1_2.d("lu.pelralio.domain.entities.contract.FamilySubType", FamilySubType.values()),
            d1_2.d("lu.pelralio.domain.entities.contract.SavingsSubType", SavingsSubType.values()),
            d1_2.d("lu.pelralio.domain.entities.contract.VehicleSubType", VehicleSubType.values())
        )
        val annotations = arrayOf<Annotation>()
        // Changing a serial name changes the encoded form, so existing data would no longer match.
        val classSerialDescriptor = hk.f_2("lu.pelralio.domain.entities.contract.SubContractType", subContractTypeClass, subclasses, serializers)
        classSerialDescriptor.b = annotations.asList()
        return classSerialDescriptor
    }
}
