/*
 * Asks the BeSafeContractDetails companion for its serializer on every call, rather than reading a
 * singleton field.
 */
package app.contract.details;

public final class SerializerAccessor3 {

    /**
     * Returns the BeSafeContractDetails serializer.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return BeSafeContractDetails.Companion.serializer();
    }
}
