/*
 * Returns the single FormulaSerializer instance through an instance serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor15 {

    public final kotlinx.serialization.KSerializer serializer() {
        return FormulaSerializer.INSTANCE;
    }
}
