/*
 * A single route object whose isSatisfied always returns true. Every instance compares equal to
 * any other instance of the class and shares one fixed hash code. Its serializer is an
 * ObjectSerializer built lazily on the first call to serializer and then reused.
 */
package app.newclaim.navigation;

import kotlinx.serialization.KSerializer;

import claim.model.Condition;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;


public final class NewClaimDriverInformationRoute implements Condition {
   public static final NewClaimDriverInformationRoute INSTANCE = new NewClaimDriverInformationRoute();
   public static final Object serializerLazy;

   public final KSerializer serializer() {
      return (KSerializer)((Lazy)serializerLazy).getValue();
   }

   @Override
   public final String toString() {
      return "NewClaimDriverInformationRoute";
   }

   @Override
   public final int hashCode() {
      return 704358238;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      // Any instance of this class counts as equal, and null or any other type gives false.
      if (!(other instanceof NewClaimDriverInformationRoute)) {
         return false;
      }
      return true;
   }

   @Override
   public final boolean isSatisfied() {
      return true;
   }

   static {
      // PUBLICATION mode allows concurrent first calls to each build a serializer, but only one of
      // them is published and returned from then on.
      serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ObjectSerializer<>("lu.pelralio.claim.newclaim.mobility.navigation.NewClaimDriverInformationRoute", INSTANCE));
   }
}
