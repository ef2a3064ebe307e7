package app.claim;

public final class ClaimStatusSerializerHolder {
    /**
     * Returns the shared ClaimFileRequestSerializer.instance field on every call.
     */
    public final hk.a_2 serializer() {
        return ClaimFileRequestSerializer.instance;
    }
}
