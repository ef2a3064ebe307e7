/*
 * Draws a tab indicator for the tab at a fixed index, taking the list of tab bounds as its first
 * argument and the composer as its second. Mode 0 reads the bounds for that index directly. Any
 * other mode first checks the index against the list size and puts each outcome in its own
 * composer group.
 */
package app.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import modifier.ModifierCompanion;
import modifier.ModifierFactory;
import app.ui.lambdas2.Composer;

public final class IndexedItemContent implements Function3 {
    public final int mode;
    public final int index;

    /**
     * Note the argument order: index comes first, mode second, unlike the field order.
     */
    public IndexedItemContent(int index, int mode) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object invoke(Object items, Object composerValue, Object changedValue) {
        switch (this.mode) {
            // Mode 0 expects index to be below the list size; List.get throws otherwise.
            case 0:
                {
                    List list = (List) items;
                    Composer item = (Composer) composerValue;
                    ((Number) changedValue).intValue();
                    IndicatorDefaults defaults = IndicatorDefaults.INSTANCE;
                    TabBounds bounds = (TabBounds) list.get(this.index);
                    TabIndicatorOffset offset = new TabIndicatorOffset(bounds, 0);
                    // The indicator modifier is the empty companion combined with an offset built
                    // from this tab's bounds.
                    defaults.indicator(ModifierFactory.combine(ModifierCompanion.INSTANCE, offset), 0.0F, 0L, item, 3072);
                    return Unit.INSTANCE;
                }
            default:
                {
                    List list = (List) items;
                    Composer item = (Composer) composerValue;
                    ((Number) changedValue).intValue();
                    int size = list.size();
                    int index = this.index;
                    // the indicator is only drawn while the index is still within the list
                    if (index < size) {
                        // The two branches use different group keys, so the composer sees the
                        // drawn case and the empty case as distinct groups. For example, with
                        // three tabs an index of 3 takes the empty group and draws nothing.
                        item.startGroup(436390614);
                        IndicatorDefaults defaults = IndicatorDefaults.INSTANCE;
                        TabBounds bounds = (TabBounds) list.get(index);
                        TabIndicatorOffset offset = new TabIndicatorOffset(bounds, 0);
                        defaults.indicator(ModifierFactory.combine(ModifierCompanion.INSTANCE, offset), 0.0F, 0L, item, 3072);
                        item.endGroup(false);
                    } else {
                        item.startGroup(436548218);
                        item.endGroup(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
