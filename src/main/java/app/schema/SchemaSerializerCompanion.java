/*
 * Returns the shared SchemaSerializer.INSTANCE, typed as hk.a_2, on every call.
 */
package app.schema;

public final class SchemaSerializerCompanion {
  public final hk.a_2 serializer() {
    return SchemaSerializer.INSTANCE;
  }
}
