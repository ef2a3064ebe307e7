/*
 * Returns the NewClaimVehicleDamageRouteSerializer INSTANCE on every call.
 */
package app.newclaim.navigation;

import kotlinx.serialization.KSerializer;

public final class RouteSerializerProvider {
   public final KSerializer serializer() {
      return NewClaimVehicleDamageRouteSerializer.INSTANCE;
   }
}
