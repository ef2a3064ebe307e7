/*
 * Hands out the shared ModelSerializer instance, typed as hk.a_2.
 */
package app.model;

public final class ModelSerializerProvider {
   public final hk.a_2 serializer() {
      return ModelSerializer.INSTANCE;
   }
}
