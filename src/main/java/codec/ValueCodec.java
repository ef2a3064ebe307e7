/*
 * Declares reads keyed by a field index. Most take a SerialDescriptor, while the byte, char,
 * float, short and accessor reads take a ByteSource instead.
 */
package codec;

import registry.Descriptor;

import app.schema2.SerialDescriptor;

import source.ByteSource;

public interface ValueCodec {

    Descriptor getDescriptor();

    void clear(SerialDescriptor serialDescriptor);

    boolean readBoolean(SerialDescriptor serialDescriptor, int i);

    byte readByte(ByteSource byteSource, int i);

    char readChar(ByteSource byteSource, int i);

    double readDouble(SerialDescriptor serialDescriptor, int i);

    int readEnum(SerialDescriptor serialDescriptor, int i);

    float readFloat(ByteSource byteSource, int i);

    /**
     * readGroup and readMessage also receive a KSerializer and an existing object, and return an
     * Object.
     */
    Object readGroup(SerialDescriptor serialDescriptor, int i, serialization.KSerializer serializer, Object obj);

    /**
     * readInt is the only read here that takes a descriptor without an index.
     */
    int readInt(SerialDescriptor serialDescriptor);

    long readLong(SerialDescriptor serialDescriptor, int i);

    Object readMessage(SerialDescriptor serialDescriptor, int i, serialization.KSerializer serializer, Object obj);

    ValueAccessor readAccessor(ByteSource byteSource, int i);

    short readShort(ByteSource byteSource, int i);

    String readString(SerialDescriptor serialDescriptor, int i);

}
