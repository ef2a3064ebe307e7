/*
 * Returns the LifeContractDetailsSerializer singleton through an instance serializer() method.
 */
package app.contract.details;

public final class SerializerAccessor7 {

    public final kotlinx.serialization.KSerializer serializer() {
        return LifeContractDetailsSerializer.INSTANCE;
    }
}
