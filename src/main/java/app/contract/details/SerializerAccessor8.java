package app.contract.details;

public final class SerializerAccessor8 {

    /**
     * Returns the static CivilLiabilityContractDetailsSerializer INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return CivilLiabilityContractDetailsSerializer.INSTANCE;
    }
}
