package app.document.navigation;

public final class ItemSerializerCompanion {
  /**
   * Returns the route's generated serializer, a singleton, instead of building one on each call.
   */
  public final kotlinx.serialization.KSerializer<DocumentsRoute> serializer() {
    return DocumentsRoute.Companion.serializer();
  }
}
