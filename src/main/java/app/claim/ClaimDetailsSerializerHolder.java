/*
 * Returns the shared ClaimSerializer.INSTANCE object as an untyped kotlinx KSerializer.
 */
package app.claim;

public final class ClaimDetailsSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return ClaimSerializer.INSTANCE;
    }
}
