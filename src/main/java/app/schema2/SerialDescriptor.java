/*
 * Describes a serial structure: its name, kind, nullability and annotations. It also gives each
 * element's name, descriptor, annotations and optionality by index, and getElementIndex maps a
 * name back to an index.
 */
package app.schema2;

import claims.ui.AbstractDecoder;

import java.util.List;

public interface SerialDescriptor {
    boolean isInline();

    boolean isNullable();

    String serialName();

    int getElementsCount();

    int getElementIndex(String name);

    String getElementName(int index);

    SerialDescriptor getElementDescriptor(int index);

    AbstractDecoder getKind();

    List getAnnotations();

    boolean isElementOptional(int index);

    List getElementAnnotations(int index);
}
