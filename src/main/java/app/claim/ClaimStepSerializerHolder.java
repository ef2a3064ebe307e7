/*
 * Returns the serializer exposed by CreateClaimInteractionRequest's companion, as a raw
 * KSerializer.
 */
package app.claim;

public final class ClaimStepSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return CreateClaimInteractionRequest.Companion.serializer();
    }
}
