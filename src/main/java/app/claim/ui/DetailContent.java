/*
 * Holds every argument of the contract details tab screen and replays that call when invoked with
 * a composer. The state, modifier, contract type, six callbacks and both flag words pass through
 * unchanged, except that bit 0 is set on the changed flags.
 */
package app.claim.ui;

import contractmodel.ContractType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import ui.Modifier2;

public final class DetailContent implements Function2 {
    public final int changed;
    public final int defaults;
    public final ContractType contractType;
    public final Modifier2 modifier;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function0 onDocuments;
    public final Function1 onDetails;
    public final Function0 onSettings;
    public final Function1 onTabSelected;
    public final DetailsState state;

    /**
     * The callbacks arrive in the order back, settings, tab selected, documents, details and
     * close, and the two ints are the changed flags followed by the defaults.
     */
    public DetailContent(DetailsState detailsState, Modifier2 modifier2, ContractType contractType, Function0 function0, Function0 function02, Function1 function1, Function0 function03, Function1 function12, Function0 function04, int i, int i2) {
        this.state = detailsState;
        this.modifier = modifier2;
        this.contractType = contractType;
        this.onBack = function0;
        this.onSettings = function02;
        this.onTabSelected = function1;
        this.onDocuments = function03;
        this.onDetails = function12;
        this.onClose = function04;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 0 means a stored value of 0 reaches updateChangedFlags as 1.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        ContractDetailSections.showContractDetailsTabs(this.state, this.modifier, this.contractType, this.onBack, this.onSettings, this.onTabSelected, this.onDocuments, this.onDetails, this.onClose, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
