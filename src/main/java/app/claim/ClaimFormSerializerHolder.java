package app.claim;

public final class ClaimFormSerializerHolder {
    /**
     * Returns the shared ClaimDetailsSerializer.INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return ClaimDetailsSerializer.INSTANCE;
    }
}
