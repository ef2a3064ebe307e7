/*
 * Hands out the shared AddressDtoSerializer instance as a kotlinx.serialization serializer.
 */
package app.agency;

public final class AddressDtoSerializerProvider {
   public final kotlinx.serialization.KSerializer serializer() {
      return AddressDtoSerializer.INSTANCE;
   }
}
