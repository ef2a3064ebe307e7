/*
 * Returns the shared JwtHeaderSerializer instance on every serializer() call.
 */
package app.payload2;

import serialization.KSerializer;

public final class PayloadCompanion {
    public final KSerializer serializer() {
        return JwtHeaderSerializer.instance;
    }
}
