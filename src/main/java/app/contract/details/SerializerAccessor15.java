package app.contract.details;

public final class SerializerAccessor15 {

    /**
     * Returns the static FormulaSerializer instance field on every call.
     */
    public final hk.a_2 serializer() {
        return FormulaSerializer.instance;
    }
}
