/*
 * Defines LIST_KIND and SET_KIND as two separate instances built with the same argument 15.
 */
package app.schema2;

public final class ListKind extends SchemaKindBase {
    public static final ListKind LIST_KIND = new ListKind(15);
    public static final ListKind SET_KIND = new ListKind(15);

    public ListKind(int i) {
        super(i);
    }
}
