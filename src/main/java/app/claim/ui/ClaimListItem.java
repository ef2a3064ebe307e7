/*
 * Draws one row of a lazy claims list by reading the claim at the given index. When the claim has
 * both a status and a contract type, it draws a claim card with an icon, the contract colour, a
 * remembered click action and an optional document action. A claim missing either value produces
 * an empty group. Nested replace groups are opened and closed in matching pairs, so every branch
 * must keep its start and end calls balanced.
 */
package app.claim.ui;

import androidx.compose.foundation.layout.IntrinsicSize;

import cards.ClaimCards;

import app.claim.Claim;
import app.claim.ClaimDetailsSerializerHolder;
import app.claim.ClaimDisplayInfo;

import app.contact.ActionSliderComposables;

import contractmodel.ContractType;

import graphics.AnimationSpecValue;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus;

import model.ActionModel;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerEmpty;
import app.ui.lambdas2.EmptyMarker;

import ui.Modifier2;
import ui.ModifierCompanion;

public final class ClaimListItem implements Function4 {
    /**
     * Indexed by the row index passed to invoke; an index past the end throws from List.get.
     */
    public final List claims;
    public final Function1 onClaimClick;

    public ClaimListItem(List list, Function1 function1) {
        this.claims = list;
        this.onClaimClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int changedFlags;
        // The bits under mask 6 carry the item scope's state; when the caller left them zero, the
        // composer is asked and 4 (changed) or 2 (unchanged) is merged in.
        if ((intValue2 & 6) == 0) {
            changedFlags = (composer.changed(itemScope) ? 4 : 2) | intValue2;
        } else {
            changedFlags = intValue2;
        }
        // The bits under mask 0x30 do the same for the index: 32 if it changed, 16 if not.
        if ((intValue2 & 0x30) == 0) {
            changedFlags |= composer.changedInt(intValue) ? 32 : 16;
        }
        // The body runs unless bits 0, 1, 4 and 7 read exactly 146. For example, an unchanged
        // scope (2), an unchanged index (16) and an incoming bit 128 with bit 0 clear give 146, so
        // the row goes to skipToGroupEnd instead.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x93) != 146)) {
            Claim claim = (Claim) this.claims.get(intValue);
            composer.startReplaceGroup(-1008367893);
            ClaimStatus claimStatus = claim.status;
            if (claimStatus == null) {
                composer.startReplaceGroup(-1008354441);
            } else {
                composer.startReplaceGroup(-1008354440);
                ContractType contractType = claim.contractType;
                if (contractType == null) {
                    composer.startReplaceGroup(-200888424);
                } else {
                    composer.startReplaceGroup(-200888423);
                    ClaimDisplayInfo claimDisplayInfo = claim.claimType;
                    // The claim type's icon takes precedence over the contract type's.
                    int iconRes = claimDisplayInfo != null ? claimDisplayInfo.getIconRes() : contractType.iconRes;
                    Modifier2 modifier = androidx.compose.foundation.layout.a_2.g(ModifierCompanion.INSTANCE, IntrinsicSize.Min);
                    long color = contractType.color;
                    int defaultValue = AnimationSpecValue.DEFAULT;
                    ActionModel icon = ActionSliderComposables.iconPainter(iconRes, 0, composer);
                    Function1 onClick = this.onClaimClick;
                    // The remembered ActionRunner is rebuilt when the click handler or the claim
                    // instance changed, or when the slot still holds EMPTY on first use; otherwise
                    // the stored runner is reused.
                    boolean zF = composer.changed(onClick) | composer.changedInstance(claim);
                    Object objL = composer.rememberedValue();
                    EmptyMarker empty = ComposerEmpty.EMPTY;
                    if (zF || objL == empty) {
                        objL = new ActionRunner(0, onClick, claim);
                        composer.updateRememberedValue(objL);
                    }
                    Function0 function0 = (Function0) objL;
                    Function0 function02;
                    // A claim with a document to submit gets a remembered no-op action, and any
                    // other claim passes null in that callback position of the card.
                    if (claim.hasDocumentToSubmit) {
                        composer.startReplaceGroup(-519481);
                        Object objL2 = composer.rememberedValue();
                        if (objL2 == empty) {
                            objL2 = EmptyAction.INSTANCE;
                            composer.updateRememberedValue(objL2);
                        }
                        function02 = (Function0) objL2;
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-478903);
                        composer.endGroup(false);
                        function02 = null;
                    }
                    ClaimDetailsSerializerHolder claimCompanion = Claim.Companion;
                    ClaimCards.claimCard(modifier, claim, color, icon, claimStatus, function0, function02, null, composer, 70, 128);
                }
                composer.endGroup(false);
            }
            composer.endGroup(false);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
