/*
 * Companion whose serializer() returns the NewsletterRouteSerializer singleton instance.
 */
package app.records;

import kotlinx.serialization.KSerializer;

public final class RecordCompanion {
    public final KSerializer serializer() {
        return NewsletterRouteSerializer.INSTANCE;
    }
}
