/*
 * Supplies a mixed set of values selected by an index: a child counter, serializers for contract
 * types, claim-step enums and navigation routes, initial UI state holders, and a few indexes that
 * fail or end the process. Each instance returns the same kind of value on every call, and the
 * cases that use new build a fresh object each time. Enum serializers are created from a serial
 * name string plus the enum's values array. Route serializers wrap an inner serializer under a
 * route name with no annotations.
 */
package app.claim.form;

import textinput.FieldHolder;

import app.ui.lambdas2.ChildCounter;
import app.ui.lambdas2.ComposerUtils;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import serialization.EnumSerializerFactory;
import serialization.RouteSerializer;

import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType;
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType;
import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType;
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType;
import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType;
import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType;
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType;
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType;
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType;
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType;
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType;
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType;
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType;
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType;
import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType;
import lu.pelralio.localmarket.MainActivity;

import newclaim.navigation.RecapRoute;
import newclaim.navigation.TypeRouteSerializer;
import newclaim.navigation.SelectContractRoute;

import contractmodel.ContractType;

public final class ClaimHomeDeviceRequestCompanion implements Function0 {
    /**
     * Fixed at construction and never changed, so a given instance always takes the same branch of
     * invoke.
     */
    public final int index;

    public ClaimHomeDeviceRequestCompanion(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases are independent, with no fallthrough, since every branch returns or throws.
        switch (this.index) {
            case 0:
                // Index 0 starts a new ChildCounter at 0 on each call.
                return new ChildCounter(0);
            case 1:
                // Index 1 hands back the contract type serializer from its companion.
                return ContractType.Companion.serializer();
            case 2:
                // Index 2 never produces a value: any caller that invokes it gets an
                // IllegalStateException whose message names the missing LocalLifecycleOwner
                // composition local.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 3:
                // The string literal is the name given to the serializer, so renaming the enum
                // class does not change it unless this literal is edited as well.
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType", NewClaimAddDocumentsType.values());
            case 4:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType", NewClaimCancelDatesType.values());
            case 5:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType", NewClaimConcernedPersonType.values());
            case 6:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType", NewClaimDescriptionType.values());
            case 7:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType", NewClaimDeviceListType.values());
            case 8:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType", NewClaimExpenseListType.values());
            case 9:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType", NewClaimInsuranceType.values());
            case 10:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType", NewClaimObjectListType.values());
            case 11:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType", NewClaimParticipantListType.values());
            case 12:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType", NewClaimQuestionType.values());
            case 13:
                // Route serializers pair a route name with a serializer: cases 13 and 20 ask the
                // route object for its serializer, while case 17 passes a ready
                // TypeRouteSerializer instance.
                return new RouteSerializer("lu.pelralio.claim.newclaim.navigation.NewClaimRecapRoute", RecapRoute.INSTANCE.serializer(), new Annotation[0]);
            case 14:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType", NewClaimSelectParticipantType.values());
            case 15:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType", NewClaimSelectionType.values());
            case 16:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType", NewClaimTravelDatesType.values());
            case 17:
                return new RouteSerializer("lu.pelralio.claim.newclaim.navigation.NewClaimTypeRoute", TypeRouteSerializer.INSTANCE, new Annotation[0]);
            case 18:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimWhenType", NewClaimWhenType.values());
            case 19:
                return EnumSerializerFactory.create("lu.pelralio.claim.newclaim.data.model.NewClaimWhereType", NewClaimWhereType.values());
            case 20:
                return new RouteSerializer("lu.pelralio.claim.newclaim.navigation.SelectContractRoute", SelectContractRoute.INSTANCE.serializer(), new Annotation[0]);
            case 21:
                // Cases 21 to 23 give initial states: a null value, false, and an empty text
                // field.
                return ComposerUtils.stateOf(null);
            case 22:
                return ComposerUtils.stateOf(Boolean.FALSE);
            case 23:
                return ComposerUtils.stateOf(new FieldHolder("", 6, 0L));
            case 24: {
                int stability = MainActivity.stability;
                // The process is terminated with status 0; the throw that follows runs only if
                // System.exit returns, and it lets the branch end without a return value.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            case 25: {
                int stability = MainActivity.stability;
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            case 26: {
                int stability = MainActivity.stability;
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            // From here on the branches return states instead of ending the process.
            case 27: {
                int stability = MainActivity.stability;
                return ComposerUtils.stateOf(null);
            }
            case 28: {
                int stability = MainActivity.stability;
                return ComposerUtils.stateOf(Boolean.FALSE);
            }
            // Covers index 29 and any value outside 0 to 28, returning a false state as case 28
            // does.
            default: {
                int stability = MainActivity.stability;
                return ComposerUtils.stateOf(Boolean.FALSE);
            }
        }
    }
}
