/*
 * Positions four lists of measured children in one pass. It first reduces anchorsA to its largest
 * r_2, and anchorsB to its largest r_2 and its largest s. It then reads the sheet value to pick a
 * vertical reference. Finally it sends each child to q2.y0_2.l in the order leading, trailing,
 * anchorsA, anchorsB.
 */
package app.ui;

import androidx.compose.material3.SheetValue;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

// Places the measured children: leading and trailing items at the top, anchorsA centred horizontally,
// anchorsB centred and aligned above the offset that matches the current sheet value.
public final class SheetLayoutPlacer implements Function1 {
    public final ArrayList anchorsA;
    public final int sheetHeight;
    public final ArrayList anchorsB;
    public final d1.xa_2 sheetValueState;
    public final Function0 peekHeightProvider;
    public final int fullHeight;
    public final ArrayList leadingItems;
    public final ArrayList trailingItems;
    public final int spacing;

    public SheetLayoutPlacer(ArrayList anchorsA, int sheetHeight, ArrayList anchorsB, d1.xa_2 sheetValueState, Function0 peekHeightProvider, int fullHeight, ArrayList leadingItems, ArrayList trailingItems, int spacing) {
        this.anchorsA = anchorsA;
        this.sheetHeight = sheetHeight;
        this.anchorsB = anchorsB;
        this.sheetValueState = sheetValueState;
        this.peekHeightProvider = peekHeightProvider;
        this.fullHeight = fullHeight;
        this.leadingItems = leadingItems;
        this.trailingItems = trailingItems;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object p) {
        q2.y0_2 placementScope = (q2.y0_2) p;
        ArrayList anchorsA1 = this.anchorsA;
        Integer maxHeightB = null;
        Integer maxWidthA;
        // An empty list leaves the maximum null, which later reads as 0, so with no anchorsA
        // widthA is 0 and offsetX is half of sheetHeight, floored at 0.
        if (anchorsA1.isEmpty()) {
            maxWidthA = null;
        } else {
            maxWidthA = ((q2.z0_2) anchorsA1.get(0)).r_2;
            // The scan starts at index 1 because element 0 seeds the maximum, and it runs until
            // index equals what oa.g_2.I returns; a one-element list skips the loop.
            int lastIndex = oa.g_2.I(anchorsA1);
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Integer candidate = ((q2.z0_2) anchorsA1.get(index)).r_2;
                    // Only a strictly larger value replaces the current one, so ties keep the
                    // earliest element.
                    if (((Comparable) candidate).compareTo((Object) maxWidthA) > 0) {
                        maxWidthA = candidate;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        int widthA = maxWidthA != null ? maxWidthA.intValue() : 0;
        int localeCode = this.sheetHeight;
        // With sheetHeight 400 and widthA 100 this gives (400 - 100) / 2 = 150; a widthA above
        // sheetHeight would go negative and is clamped to 0.
        int offsetX = Math.max(0, (localeCode - widthA) / 2);

        ArrayList anchorsB1 = this.anchorsB;
        Integer maxWidthB;
        if (anchorsB1.isEmpty()) {
            maxWidthB = null;
        } else {
            maxWidthB = ((q2.z0_2) anchorsB1.get(0)).r_2;
            int lastIndex = oa.g_2.I(anchorsB1);
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Integer candidate = ((q2.z0_2) anchorsB1.get(index)).r_2;
                    if (((Comparable) candidate).compareTo((Object) maxWidthB) > 0) {
                        maxWidthB = candidate;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        int widthB = maxWidthB != null ? maxWidthB.intValue() : 0;

        // The height maximum uses the same scan over s instead of r_2.
        if (!anchorsB1.isEmpty()) {
            maxHeightB = ((q2.z0_2) anchorsB1.get(0)).s;
            int lastIndex = oa.g_2.I(anchorsB1);
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Integer candidate = ((q2.z0_2) anchorsB1.get(index)).s;
                    if (((Comparable) candidate).compareTo((Object) maxHeightB) > 0) {
                        maxHeightB = candidate;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        int fontSize = maxHeightB != null ? maxHeightB.intValue() : 0;
        // Unlike offsetX this is not clamped, so widthB 500 with sheetHeight 400 gives -50.
        int baseHeight = (localeCode - widthB) / 2;

        SheetValue stateInDelegate = this.sheetValueState.c();
        int sheetOffset;
        switch (stateInDelegate) {
            case PartiallyExpanded:
                // The peek height is read afresh on each placement and rounded, so 123.6 becomes
                // 124.
                sheetOffset = MathKt.roundToInt(((Number) peekHeightProvider.invoke()).floatValue());
                break;
            case Expanded:
            // Hidden shares the fullHeight reference with Expanded.
            case Hidden:
                sheetOffset = this.fullHeight;
                break;
            default:
                // Any SheetValue not matched above ends placement with
                // NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
        // Subtracting the tallest anchorsB s places them above the reference: fullHeight 800 and s
        // 56 give offsetY 744.
        int offsetY = sheetOffset - fontSize;

        ArrayList bitmapWidth = this.leadingItems;
        int size = bitmapWidth.size();
        for (int index = 0; index < size; index++) {
            // Leading items get x 0 and y spacing; trailing items get x 0 and y 0.
            q2.y0_2.l(placementScope, (q2.z0_2) bitmapWidth.get(index), 0, this.spacing);
        }

        bitmapWidth = this.trailingItems;
        size = bitmapWidth.size();
        for (int index = 0; index < size; index++) {
            q2.y0_2.l(placementScope, (q2.z0_2) bitmapWidth.get(index), 0, 0);
        }

        size = anchorsA1.size();
        for (int index = 0; index < size; index++) {
            q2.y0_2.l(placementScope, (q2.z0_2) anchorsA1.get(index), offsetX, 0);
        }

        size = anchorsB1.size();
        for (int index = 0; index < size; index++) {
            q2.y0_2.l(placementScope, (q2.z0_2) anchorsB1.get(index), baseHeight, offsetY);
        }

        return Unit.INSTANCE;
    }
}
