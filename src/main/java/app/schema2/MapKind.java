/*
 * Defines nine shared MapKind constants under SchemaKindCore. Each is its own instance built with
 * the same argument 15, and this class stores no other data. Only the field that holds a constant
 * sets it apart here, so code must use the exact constant it means.
 */
package app.schema2;

public final class MapKind extends SchemaKindCore {
    public static final MapKind MAP_KIND = new MapKind(15);
    public static final MapKind ENUM_KIND = new MapKind(15);
    public static final MapKind OBJECT_KIND = new MapKind(15);
    public static final MapKind SEALED_KIND = new MapKind(15);
    public static final MapKind POLYMORPHIC_KIND = new MapKind(15);
    public static final MapKind CONTEXTUAL_KIND = new MapKind(15);
    public static final MapKind ABSTRACT_KIND = new MapKind(15);
    public static final MapKind OPEN_KIND = new MapKind(15);
    public static final MapKind VALUE_KIND = new MapKind(15);

    public MapKind(int i) {
        super(i);
    }
}
