/*
 * Serializable singleton route. All LoginRoute objects compare equal, share one fixed hash code
 * and print as LoginRoute, and the serializer is created lazily on first request.
 */
package navigation2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import routes.RouteSerializerLambda;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LoginRoute {

    public static final LoginRoute INSTANCE = new LoginRoute();
    /**
     * In PUBLICATION mode, concurrent first calls may each run the initializer, but only one
     * result is kept and returned from then on.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerLambda(25));
    public static final int serializerLazy2;

    static {
        serializerLazy2 = 8;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginRoute)) {
            return false;
        }
        // Any other LoginRoute is equal regardless of identity, which the constant hash code at
        // 923 stays consistent with.
        return true;
    }

    @Override
    public final int hashCode() {
        return 208275643;
    }

    @Override
    public final String toString() {
        return "LoginRoute";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
