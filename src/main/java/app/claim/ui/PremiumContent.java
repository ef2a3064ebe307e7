/*
 * Wraps one of three premium-related screens as a call that takes a composer: home contract
 * content, driver contract content, or a single premium row. The generic fields subject, primary
 * and secondary hold different types for each kind, and invoke casts them back. Each constructor
 * must therefore fill them to match the kind it sets.
 */
package app.claim.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lu.pelralio.contract.data.model.PremiumType;

import premium.PremiumComposables;

import app.contract.details.BeSafeRisk;
import app.contract.details.VehicleRisk;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import ui.Modifier2;

public final class PremiumContent implements Function2 {
    // 0 shows the home contract content, 1 the driver contract content, 2 the premium row
    public final int kind;
    /**
     * Passed as the first argument to the two contract content calls, but second, after the
     * modifier, to PremiumRow.
     */
    public final long amount;
    public final Object subject;
    public final Object secondary;
    public final int changed;
    public final Object primary;

    /**
     * Used for kinds 0 and 1, with the kind taken from the last int. The subject must be a
     * BeSafeRisk for 0 or a VehicleRisk for 1, the Function0 goes into primary and the Function1
     * into secondary.
     */
    public PremiumContent(long j, Object obj, Function0 function0, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.amount = j;
        this.subject = obj;
        this.primary = function0;
        this.secondary = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                BeSafeRisk beSafeRisk = (BeSafeRisk) this.subject;
                Function0 function0 = (Function0) this.primary;
                Function1 function1 = (Function1) this.secondary;
                Composer composer = (Composer) obj;
                // Bit 0 is forced on, so a stored changed value of 6 reaches updateChangedFlags as
                // 7.
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                long j = this.amount;
                ContractDetailSections.showHomeContractContent(j, beSafeRisk, function0, function1, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                VehicleRisk vehicleRisk = (VehicleRisk) this.subject;
                Function0 function02 = (Function0) this.primary;
                Function1 function12 = (Function1) this.secondary;
                Composer composer2 = (Composer) obj;
                int flags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                long j2 = this.amount;
                ContractDetailSections.showDriverContractContent(j2, vehicleRisk, function02, function12, composer2, flags2);
                return Unit.INSTANCE;
            }
            default: {
                Modifier2 modifier = (Modifier2) this.subject;
                PremiumType premiumType = (PremiumType) this.primary;
                Double premium = (Double) this.secondary;
                Composer composer3 = (Composer) obj;
                int flags3 = ComposerUtils.updateChangedFlags(this.changed | 1);
                PremiumComposables.PremiumRow(modifier, this.amount, premiumType, premium, composer3, flags3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 2: subject holds the modifier, primary the premium type and secondary the premium
     * amount as a Double.
     */
    public PremiumContent(Modifier2 modifier2, long j, PremiumType premiumType, Double d, int i) {
        this.kind = 2;
        this.subject = modifier2;
        this.amount = j;
        this.primary = premiumType;
        this.secondary = d;
        this.changed = i;
    }
}
