/*
 * Declares typed reads of one value (boolean, numeric, char and string), a presence check, a size
 * lookup, accessor and codec lookups keyed by a SerialDescriptor, and a read through a
 * KSerializer.
 */
package codec;

import app.schema2.SerialDescriptor;

public interface ValueAccessor {

    boolean booleanValue();

    byte byteValue();

    char charValue();

    double doubleValue();

    float floatValue2();

    int getSize(SerialDescriptor serialDescriptor);

    Object getObject(serialization.KSerializer serializer);

    ValueCodec getAccessor(SerialDescriptor serialDescriptor);

    int intValue2();

    long longValue();

    short shortValue();

    String stringValue();

    boolean hasValue();

    ValueAccessor getNestedAccessor(SerialDescriptor serialDescriptor);

}
