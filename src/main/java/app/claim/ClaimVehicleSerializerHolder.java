/*
 * Returns the serializer exposed by Risk's companion, as a raw KSerializer.
 */
package app.claim;

public final class ClaimVehicleSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return Risk.Companion.serializer();
    }
}
