package app.document.navigation;

public final class ItemSerializerCompanion {
  /**
   * Returns the INSTANCE singleton instead of building a serializer on each call.
   */
  public final hk.a_2 serializer() {
    return DocumentsRouteSerializer.INSTANCE;
  }
}
