/*
 * Returns PendingDocumentsRoute's serializer by delegating to that route's Companion on each call.
 */
package app.document.navigation;

public final class EntrySerializerCompanion {
  public final kotlinx.serialization.KSerializer<PendingDocumentsRoute> serializer() {
    return PendingDocumentsRoute.Companion.serializer();
  }
}
