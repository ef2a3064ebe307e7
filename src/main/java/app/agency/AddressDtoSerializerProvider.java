package app.agency;

/**
 * Always returns the same shared serializer instance and never creates a new one.
 */
public final class AddressDtoSerializerProvider {
   public final hk.a_2 serializer() {
      return AddressDtoSerializer.INSTANCE;
   }
}
