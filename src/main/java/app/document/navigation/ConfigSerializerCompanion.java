package app.document.navigation;

public final class ConfigSerializerCompanion {
  /**
   * Returns the route's generated serializer, a singleton, instead of building one on each call.
   */
  public final kotlinx.serialization.KSerializer<DocumentViewerRoute> serializer() {
    return DocumentViewerRoute.Companion.serializer();
  }
}
