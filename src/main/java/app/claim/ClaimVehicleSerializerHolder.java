package app.claim;

public final class ClaimVehicleSerializerHolder {
    public final hk.a_2 serializer() {
        return RiskSerializer.instance;
    }
}
