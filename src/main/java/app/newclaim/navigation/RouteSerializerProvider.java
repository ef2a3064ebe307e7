package app.newclaim.navigation;

import serialization.KSerializer;

public final class RouteSerializerProvider {
   /**
    * Returns NewClaimVehicleDamageRouteSerializer.INSTANCE rather than creating a serializer on
    * each call.
    */
   public final KSerializer serializer() {
      return NewClaimVehicleDamageRouteSerializer.INSTANCE;
   }
}
