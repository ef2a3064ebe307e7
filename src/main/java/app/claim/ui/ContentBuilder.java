/*
 * Defers rendering either a claims section or a documents list until invoked with a composer,
 * passing on the stored list, refresh callback, selection callback and modifier. Which screen is
 * drawn depends only on which constructor built the object.
 */
package app.claim.ui;

import contracts.documents.ContractDocuments;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import ui.Modifier2;

public final class ContentBuilder implements Function2 {
    // 0 shows the claims section, 1 the documents content
    public final int kind;
    public final Function0 onRefresh;
    public final Function1 onSelect;
    public final Modifier2 modifier;
    public final List items;

    /**
     * Passing the Function0 before the Function1 selects kind 0, the claims section.
     */
    public ContentBuilder(Modifier2 modifier2, List list, Function0 refreshAction, Function1 onSelect, int marker) {
        this.kind = 0;
        this.modifier = modifier2;
        this.items = list;
        this.onRefresh = refreshAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The flags come from updateChangedFlags(1) rather than from a stored value,
                // because this class keeps no changed flags.
                ContractDetailSections.showClaimsSection(ComposerUtils.updateChangedFlags(1), composer, this.items, this.onRefresh, this.onSelect, this.modifier);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ContractDocuments.documentsContent(ComposerUtils.updateChangedFlags(1), composer2, this.items, this.onRefresh, this.onSelect, this.modifier);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Passing the Function1 first selects kind 1, the documents content; both kinds fill the same
     * four fields.
     */
    public ContentBuilder(Modifier2 modifier2, List list, Function1 onSelect, Function0 refreshAction, int marker) {
        this.kind = 1;
        this.modifier = modifier2;
        this.items = list;
        this.onSelect = onSelect;
        this.onRefresh = refreshAction;
    }
}
