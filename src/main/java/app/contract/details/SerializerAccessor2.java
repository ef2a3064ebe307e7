/*
 * Asks the TravelContractDetails companion for its serializer on every call, rather than reading a
 * singleton field.
 */
package app.contract.details;

public final class SerializerAccessor2 {

    /**
     * Returns the TravelContractDetails serializer.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return TravelContractDetails.Companion.serializer();
    }
}
