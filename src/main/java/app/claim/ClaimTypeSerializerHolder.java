package app.claim;

public final class ClaimTypeSerializerHolder {
    public final hk.a_2 serializer() {
        return FileResponseSerializer.instance;
    }
}
