package app.nav;

public final class RouteSerializerHolder {
    /**
     * Returns the shared ContractsRouteSerializer.INSTANCE field on every call.
     */
    public final hk.a_2 serializer() {
        return ContractsRouteSerializer.INSTANCE;
    }
}
