package app.contract.details;

public final class SerializerAccessor21 {

    /**
     * Returns the static HabitationThirdPartySerializer instance field on every call.
     */
    public final hk.a_2 serializer() {
        return HabitationThirdPartySerializer.instance;
    }
}
