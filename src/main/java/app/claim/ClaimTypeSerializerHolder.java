/*
 * Returns the serializer exposed by FileResponse's companion, as a raw KSerializer.
 */
package app.claim;

public final class ClaimTypeSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return FileResponse.Companion.serializer();
    }
}
