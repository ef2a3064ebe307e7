package app.contract.details;

public final class SerializerAccessor1 {

    /**
     * Returns the static HomeContractDetailsSerializer instance field on every call.
     */
    public final hk.a_2 serializer() {
        return HomeContractDetailsSerializer.instance;
    }
}
