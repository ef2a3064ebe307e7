/*
 * Serves as the builder lambda for a sealed class serializer's descriptor. When invoked, it reads
 * the serializer's base class name, subclass serializers and annotations.
 */
package serialization

import builtins.serializer
import com.google.android.gms.internal.measurement.e5
import descriptors.ClassSerialDescriptorBuilder
import app.schema2.SerialDescriptor
import descriptors.SerialKind

// Builds a sealed class descriptor: a "type" element plus a "value" element holding one element per subclass.
class SealedDescriptorBuilder(serializer: SealedClassSerializer<*>) :
    (ClassSerialDescriptorBuilder) -> Unit {

    val serializer: SealedClassSerializer<*> = serializer
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        val elementDescriptor = e5.k(
            "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
            SerialKind.CONTEXTUAL,
            emptyArray<SerialDescriptor>()
        ) { inner: ClassSerialDescriptorBuilder ->
            for ((name, value) in serializer.subclassSerializers) {
                // Each subclass becomes one element keyed by its map name, so element order
                // follows the map's iteration order.
                inner.element(name, value.descriptor)
            }
        }
        builder.element("value", elementDescriptor)
        // Annotations go on the outer descriptor here, not on the value element as in
        // PolymorphicSerializer.
        builder.annotations = serializer._annotations
    }

}
