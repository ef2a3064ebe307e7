package app.nav;

public final class RouteSerializerHolder {
    /**
     * Returns the shared ContractsRouteSerializer.INSTANCE field on every call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ContractsRouteSerializer.INSTANCE;
    }
}
