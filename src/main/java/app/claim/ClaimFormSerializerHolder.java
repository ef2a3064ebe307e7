package app.claim;

public final class ClaimFormSerializerHolder {
    /**
     * Returns the claim details' generated serializer, a singleton, on every call.
     */
    public final kotlinx.serialization.KSerializer<ClaimDetails> serializer() {
        return ClaimDetails.Companion.serializer();
    }
}
