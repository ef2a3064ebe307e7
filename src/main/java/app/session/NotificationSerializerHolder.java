/*
 * Returns the same shared NotificationSerializer instance on every serializer() call.
 */
package app.session;

import serialization.KSerializer;

public final class NotificationSerializerHolder {
    public final KSerializer serializer() {
        return NotificationSerializer.INSTANCE;
    }
}
