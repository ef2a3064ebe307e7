/*
 * Holds one list read from serialized input, and refuses to build unless bit 0 of the presence
 * mask is set.
 */
package app.payload2;

import java.util.List;

import serializers.EnumSerializerFactory;
import serializers.NullableSerializer;

import serialization.KSerializer;
import serialization.Serializable2;

@Serializable2
public final class ItemsWrapper {
    public static final ItemsWrapperCompanion Companion = new ItemsWrapperCompanion();

    public final List items;

    public ItemsWrapper(int seen, List items) {
        // Each set bit in seen marks a field that was present in the input.
        if (1 != (seen & 1)) {
            // Example: seen 0 gives 0 & 1 = 0, so the error is raised; seen 1 or 3 passes and the
            // list is stored.
            EnumSerializerFactory.throwMissingFields(seen, 1, SerializableJwksSerializer.instance.getDescriptor());
            // If the call above ever returned, throw null would raise a NullPointerException, so
            // the assignment is never reached.
            throw null;
        }

        this.items = items;
    }

    /**
     * The single child serializer wraps KeySerializer in a NullableSerializer, built with argument
     * 0.
     */
    public static final KSerializer[] $childSerializers = {
            new NullableSerializer(KeySerializer.instance, 0)
    };
}
