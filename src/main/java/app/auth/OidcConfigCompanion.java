package app.auth;

import com.google.android.gms.internal.measurement.z3_2;

public final class OidcConfigCompanion {

    public final hk.a_2 serializer() {
        return OidcConfigSerializer.INSTANCE;
    }

    /**
     * Each call builds a new policy, and both OidcConfig constructors call it.
     */
    public static mk.q_2 createRetryPolicy() {
        return z3_2.d(new ai.f_2(16));
    }
}
