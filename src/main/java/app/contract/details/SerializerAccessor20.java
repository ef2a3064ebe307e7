package app.contract.details;

public final class SerializerAccessor20 {

    /**
     * Returns the static RiskAddressSerializer instance field on every call.
     */
    public final hk.a_2 serializer() {
        return RiskAddressSerializer.instance;
    }
}
