/*
 * Case 0 keeps sheet.L in step with the s2.g_2.f lookup of d1.ca_2.a. A null result removes any
 * existing c1.a_2 through M0 and clears L. A non-null result builds a new one only when L is still
 * null.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetStateUpdater implements Function0 {
    public final int caseIndex;
    public final d1.r5_2 sheet;

    public SheetStateUpdater(d1.r5_2 sheet, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                if (((d1.aa_2) s2.g_2.f(sheet, d1.ca_2.a)) == null) {
                    c1.a_2 existing = sheet.L;
                    if (existing != null) {
                        sheet.M0(existing);
                    }
                    sheet.L = null;
                } else if (sheet.L == null) {
                    d1.q5_2 sheetLayoutPlacer = new d1.q5_2(sheet, 0);
                    SheetStateUpdater ungreedy = new SheetStateUpdater(sheet, 1);
                    d0.i sheetProperty2 = sheet.H;
                    boolean nestedJoinSeparator = sheet.I;
                    float spacing = sheet.J;
                    x.q1_2 defaultValue = c1.f_2.a;
                    c1.a_2 sheetValue = new c1.a_2(sheetProperty2, nestedJoinSeparator, spacing, sheetLayoutPlacer, ungreedy);
                    sheet.L0(sheetValue);
                    sheet.L = sheetValue;
                }
                return Unit.INSTANCE;
            // Any other caseIndex, including the 1 used above, returns the looked-up
            // configuration's alpha, or d1.ba_2.a when the lookup or its alpha is null.
            default:
                d1.aa_2 current = (d1.aa_2) s2.g_2.f(sheet, d1.ca_2.a);
                return current != null && current.b != null ? current.b : d1.ba_2.a;
        }
    }
}
