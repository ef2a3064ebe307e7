/*
 * Hands out the shared AdvisorSerializer instance as a kotlinx.serialization serializer.
 */
package app.agency;

public final class AdvisorSerializerProvider {
   public final kotlinx.serialization.KSerializer serializer() {
      return AdvisorSerializer.INSTANCE;
   }
}
