/*
 * Defines four shared ObjectKind constants over SchemaKindRoot. Each is a separate instance built
 * with argument 15 and set apart only by its field.
 */
package app.schema2;

public final class ObjectKind extends SchemaKindRoot {
    public static final ObjectKind CLASS_KIND = new ObjectKind(15);
    public static final ObjectKind RECORD_KIND = new ObjectKind(15);
    public static final ObjectKind UNION_KIND = new ObjectKind(15);
    public static final ObjectKind TUPLE_KIND = new ObjectKind(15);

    public ObjectKind(int i) {
        super(i);
    }
}
