/*
 * Serializes values of an open polymorphic base class, described as a string "type" element paired
 * with a contextual "value" element named after the base class. The second constructor records the
 * base class's annotations. The lazily built descriptor attaches them to the value element, so
 * they must be set before descriptor is first read.
 */
package serialization

import builtins.serializer
import com.google.android.gms.internal.measurement.e5
import descriptors.ClassSerialDescriptorBuilder
import descriptors.PolymorphicKind
import app.schema2.SerialDescriptor
import descriptors.SerialKind
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import serializers.AbstractPolymorphicSerializer

public class PolymorphicSerializer : AbstractPolymorphicSerializer<Any> {
    public override val baseClass: KClass<Any>

    /**
     * Stays empty unless the annotation-array constructor is used.
     */
    public var _annotations: List<Annotation> = emptyList()

    public constructor(baseClass: KClass<Any>) : super() {
        this.baseClass = baseClass
    }

    public constructor(baseClass: ClassReference, classAnnotations: Array<Annotation>) : this(baseClass) {
        this._annotations = classAnnotations.asList()
    }

    public override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"

    /**
     * PUBLICATION mode lets racing threads each compute the descriptor, but every reader then sees
     * the first stored value.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        e5.k(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN,
            emptyArray<SerialDescriptor>()
        ) { builder: ClassSerialDescriptorBuilder ->
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                e5.k(
                    "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                    emptyArray<SerialDescriptor>()
                ) {},
                annotations = _annotations
            )
        }
    }
}
