package app.claim;

public final class ClaimDetailsSerializerHolder {
    /**
     * Returns the shared ClaimSerializer.INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return ClaimSerializer.INSTANCE;
    }
}
