/*
 * Returns the serializer exposed by ClaimFileRequest's companion, as a raw KSerializer.
 */
package app.claim;

public final class ClaimStatusSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return ClaimFileRequest.Companion.serializer();
    }
}
