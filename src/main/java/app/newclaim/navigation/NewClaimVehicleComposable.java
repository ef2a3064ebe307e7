/*
 * Supplies the content for one of two claim destinations, chosen by kind. Kind 0 turns the back
 * stack entry into a NewClaimVehicleDamageRoute and shows VehicleDamageContent. Any other kind
 * turns it into a NewClaimWhereRoute and shows WhereScreen. Both screens receive the captured
 * state, onSelect and onBack, and no navigator is held here.
 */
package app.newclaim.navigation;

import app.lazy2.ErrorMapper;
import app.ui.lambdas2.ParagraphStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType;
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType;

import app.claim.form.VehicleClaimScreensKt;
import app.claim.flow.WhereScreenKt;

import newclaim.navigation.NewClaimWhereRoute;

import synomex.ClaimViewModel;

import routes.DocumentComposables;

import backstack.BackStackEntry;

import animation.core.ComposableScope;

public final class NewClaimVehicleComposable implements Function4 {
   public final int kind;
   public final ClaimViewModel state;
   public final Function1 onSelect;
   public final Function0 onBack;

   /**
    * kind 0 selects the vehicle-damage screen, and every other value selects the where screen.
    */
   public NewClaimVehicleComposable(ClaimViewModel state, Function1 onSelect, Function0 onBack, int kind) {
      this.kind = kind;
      this.state = state;
      this.onSelect = onSelect;
      this.onBack = onBack;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      int kind = this.kind;
      ComposableScope scope = (ComposableScope)p1;
      BackStackEntry entry = (BackStackEntry)p2;
      ParagraphStyle composer = (ParagraphStyle)p3;
      // The casts run before the switch, so wrong argument types throw ClassCastException whatever
      // the kind.
      Integer changed = (Integer)p4;
      switch (kind) {
         case 0: {
            ErrorMapper.checkComposableArgs(changed, scope, "$this$composable", entry, "backStackEntry");
            // The toRoute result is cast to NewClaimVehicleDamageRoute, so this kind must be
            // registered for that route or the cast fails.
            NewClaimVehicleDamageType type = ((NewClaimVehicleDamageRoute)DocumentComposables.toRoute(entry, Reflection.a(NewClaimVehicleDamageRoute.class))).type;
            // The type comes after the callbacks here, and two trailing zeros are passed instead
            // of the incoming changed value.
            VehicleClaimScreensKt.VehicleDamageContent(state, onSelect, onBack, type, composer, 0, 0);
            return Unit.INSTANCE;
         }
         default: {
            ErrorMapper.checkComposableArgs(changed, scope, "$this$composable", entry, "backStackEntry");
            // The where route's type is passed before the callbacks, the reverse of the damage
            // screen's order.
            NewClaimWhereType type = ((NewClaimWhereRoute)DocumentComposables.toRoute(entry, Reflection.a(NewClaimWhereRoute.class))).type;
            WhereScreenKt.WhereScreen(state, type, onSelect, onBack, composer, 0, 0);
            return Unit.INSTANCE;
         }
      }
   }
}
