package app.claim;

public final class ClaimStepSerializerHolder {
    public final hk.a_2 serializer() {
        return CreateClaimInteractionRequestSerializer.instance;
    }
}
