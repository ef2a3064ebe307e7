package account;

public final class ConfigCompanion {
    /**
     * Always returns the one shared serializer instance; none is created per call.
     */
    public final hk.a_2 serializer() {
        return SignupRequestSerializer.INSTANCE;
    }
}
