/*
 * Supplies the content for one claim-step destination, with kind, fixed at construction, choosing
 * which screen to show. invoke casts its four arguments to a scope, a back stack entry, a composer
 * and an Integer, and checks them with ErrorMapper. Most kinds then turn the entry into that
 * destination's route class through DocumentComposables.toRoute and read its type field. Each
 * screen receives the same captured navigator, state, onSelect and onBack, so instances built with
 * the same values drive every step with one shared view model and the same callbacks.
 */
package app.newclaim.navigation;

import app.claim.form.VehicleClaimScreensKt;
import app.claim.flow.NewClaimScreens;
import app.claim.flow.ElectricalDeviceScreens;
import app.claim.flow.ExpenseComponents;
import app.claim.flow.ClaimObjectComposables;
import app.claim.flow.ParticipantComposables;
import app.claim.flow.ParticipantSelectionKt;
import app.claim.flow.ClaimSelectionScreenKt;
import app.lazy2.ErrorMapper;
import app.ui.lambdas2.ParagraphStyle;

import animation.core.ComposableScope;

import synomex.ClaimViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType;
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType;
import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType;
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType;
import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType;
import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType;
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType;
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType;
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType;
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType;
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType;
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType;
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType;

import newclaim.navigation.ConcernedPersonRoute;
import newclaim.navigation.DescriptionRoute;
import newclaim.navigation.DeviceListRoute;
import newclaim.navigation.NewClaimAddDocumentsRoute;
import newclaim.navigation.NewClaimCancelDatesRoute;
import newclaim.navigation.NewClaimExpenseListRoute;
import newclaim.navigation.NewClaimInsuranceRoute;
import newclaim.navigation.NewClaimObjectListRoute;
import newclaim.navigation.NewClaimParticipantListRoute;
import newclaim.navigation.NewClaimSelectionRoute;
import newclaim.navigation.NewClaimTravelDatesRoute;
import newclaim.navigation.NewClaimWhenRoute;
import newclaim.navigation.SelectParticipantRoute;

import routes.DocumentComposables;

import layout.Modifier2;

import backstack.BackStackEntry;

public final class NewClaimNavGraphLambda implements Function4 {
   /**
    * Passed through to every screen after onSelect; this class never calls it itself.
    */
   public final Function0 onBack;
   /**
    * Passed through unchanged to every screen; this class never calls it itself.
    */
   public final Function1 onSelect;
   /**
    * The one view model passed to every step, so all screens shown by this instance see the same
    * object.
    */
   public final ClaimViewModel state;
   /**
    * Passed as the first argument to every screen call.
    */
   public final Modifier2 navigator;

   /**
    * kind picks the screen: 0 to 12 each select a specific step, and any other value falls through
    * to the when step.
    */
   public NewClaimNavGraphLambda(Modifier2 navigator, ClaimViewModel state, Function1 onSelect, Function0 onBack, int kind) {
      this.kind = kind;
      this.navigator = navigator;
      this.state = state;
      this.onSelect = onSelect;
      this.onBack = onBack;
   }

   @Override
   public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3) {
      int kind = this.kind;
      ComposableScope scope = (ComposableScope)arg0;
      BackStackEntry where = (BackStackEntry)arg1;
      switch (kind) {
         case 0: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            // The driver-information step needs no route data. The entry is checked under the name
            // it and is not otherwise used, and null goes in the third position.
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "it");
            // The trailing 0 is passed instead of arg3, so the incoming Integer is used only in
            // the argument check, here and in every other case.
            VehicleClaimScreensKt.DriverInformationContent(navigator, state, null, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 1: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // The toRoute result is cast to NewClaimAddDocumentsRoute, so this kind must be
            // registered for that route or the cast fails. Only the route's type field is read.
            NewClaimAddDocumentsType type = ((NewClaimAddDocumentsRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimAddDocumentsRoute.class))).type;
            // Like case 0, this call takes an extra null after state, and here the type comes
            // after that null.
            NewClaimScreens.addDocumentsStep(navigator, state, null, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 2: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the cancel-dates type from a NewClaimCancelDatesRoute entry, and a route of
            // another class makes the cast throw.
            NewClaimCancelDatesType type = ((NewClaimCancelDatesRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimCancelDatesRoute.class))).type;
            // Unlike cases 0 and 1, the type follows state directly, with no null between them.
            NewClaimScreens.cancelDatesStep(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 3: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the concerned-person type from a ConcernedPersonRoute entry for the
            // concerned-person step.
            NewClaimConcernedPersonType type = ((ConcernedPersonRoute)DocumentComposables.toRoute(where, Reflection.a(ConcernedPersonRoute.class))).type;
            NewClaimScreens.concernedPersonStep(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 4: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the description type from a DescriptionRoute entry for the description step.
            NewClaimDescriptionType type = ((DescriptionRoute)DocumentComposables.toRoute(where, Reflection.a(DescriptionRoute.class))).type;
            NewClaimScreens.descriptionStep(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 5: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the device-list type from a DeviceListRoute entry.
            NewClaimDeviceListType type = ((DeviceListRoute)DocumentComposables.toRoute(where, Reflection.a(DeviceListRoute.class))).type;
            // This step is drawn by ElectricalDeviceScreens rather than NewClaimScreens, but it
            // takes the same argument order as cases 2 to 4.
            ElectricalDeviceScreens.DeviceListScreen(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 6: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the expense-list type from a NewClaimExpenseListRoute entry.
            NewClaimExpenseListType type = ((NewClaimExpenseListRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimExpenseListRoute.class))).type;
            // Rendered by ExpenseComponents, with the same argument order as the other typed
            // steps.
            ExpenseComponents.ExpenseListContent(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 7: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the insurance type from a NewClaimInsuranceRoute entry for the insurance step.
            NewClaimInsuranceType type = ((NewClaimInsuranceRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimInsuranceRoute.class))).type;
            NewClaimScreens.insuranceStep(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 8: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the object-list type from a NewClaimObjectListRoute entry.
            NewClaimObjectListType type = ((NewClaimObjectListRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimObjectListRoute.class))).type;
            // Rendered by ClaimObjectComposables, with the same argument order as the other typed
            // steps.
            ClaimObjectComposables.ClaimObjectsScreen(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 9: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the participant-list type from a NewClaimParticipantListRoute entry for the
            // add-participant screen.
            NewClaimParticipantListType type = ((NewClaimParticipantListRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimParticipantListRoute.class))).type;
            ParticipantComposables.addParticipantScreen(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 10: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the select-participant type from a SelectParticipantRoute entry, which is
            // distinct from the participant-list route of case 9.
            NewClaimSelectParticipantType type = ((SelectParticipantRoute)DocumentComposables.toRoute(where, Reflection.a(SelectParticipantRoute.class))).type;
            ParticipantSelectionKt.SelectParticipantScreen(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 11: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the selection type from a NewClaimSelectionRoute entry for the claim-selection
            // screen.
            NewClaimSelectionType type = ((NewClaimSelectionRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimSelectionRoute.class))).type;
            ClaimSelectionScreenKt.claimSelectionScreen(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         case 12: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Reads the travel-dates type from a NewClaimTravelDatesRoute entry for the
            // travel-dates step.
            NewClaimTravelDatesType type = ((NewClaimTravelDatesRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimTravelDatesRoute.class))).type;
            NewClaimScreens.travelDatesStep(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
         default: {
            ParagraphStyle composer = (ParagraphStyle)arg2;
            ErrorMapper.checkComposableArgs((Integer)arg3, scope, "$this$composable", where, "backStackEntry");
            // Every kind outside 0 to 12 lands here, so an unexpected kind shows the when step and
            // casts the entry to NewClaimWhenRoute, which throws if the entry holds another route.
            NewClaimWhenType type = ((NewClaimWhenRoute)DocumentComposables.toRoute(where, Reflection.a(NewClaimWhenRoute.class))).type;
            NewClaimScreens.whenStep(navigator, state, type, onSelect, onBack, composer, 0);
            return Unit.INSTANCE;
         }
      }
   }

   public final int kind;
}
