/*
 * Stores every argument of a d1.s8_2.b call and replays them when invoked with a composer. The
 * thirteen value fields are forwarded in declaration order, followed by the composer and two
 * derived flag words. Reordering a field here therefore changes which d1.s8_2.b parameter receives
 * it.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda2 implements Function2 {
    public final int changedBits;
    public final int defaultBits;
    public final d0.i sheetState;
    public final long containerColor;
    /**
     * Despite the name this is a b2.l0_2 value passed third; inside invoke the local named content
     * is the composer instead.
     */
    public final b2.l0_2 content;
    public final Function0 onDismiss;
    /**
     * shape holds a q1.b_2 and tonalElevation an int, and both go to d1.s8_2.b in their stored
     * positions.
     */
    public final q1.b_2 shape;
    public final int tonalElevation;
    public final Function0 dragHandle;
    public final Function2 sheetContent;
    public final float sheetMaxWidth;
    public final float sheetSwipeEnabled;
    public final float windowInsets;
    public final float scrimColor;
    public final float scrimAlpha;

    public SheetContentLambda2(d0.i sheetState, long containerColor, b2.l0_2 content, Function0 onDismiss, q1.b_2 shape, int tonalElevation, Function0 dragHandle, Function2 sheetContent, float sheetMaxWidth, float sheetSwipeEnabled, float windowInsets, float scrimColor, float scrimAlpha, int changedBits, int defaultBits) {
        float firstToken = h1.d0_2.a;
        float secondToken = h1.c0_2.a;
        float thirdToken = h1.c0_2.a;
        this.sheetState = sheetState;
        this.containerColor = containerColor;
        this.content = content;
        this.onDismiss = onDismiss;
        this.shape = shape;
        this.tonalElevation = tonalElevation;
        this.dragHandle = dragHandle;
        this.sheetContent = sheetContent;
        this.sheetMaxWidth = sheetMaxWidth;
        this.sheetSwipeEnabled = sheetSwipeEnabled;
        this.windowInsets = windowInsets;
        this.scrimColor = scrimColor;
        this.scrimAlpha = scrimAlpha;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        float firstToken = h1.d0_2.a;
        float secondToken = h1.c0_2.a;
        float thirdToken = h1.c0_2.a;
        // The second argument is only unboxed and discarded, so a non-Integer throws
        // ClassCastException.
        i1.t_2 content = (i1.t_2) composer;
        ((Integer) i).intValue();
        // changedBits gets bit 0 set before i1.b_2.s, so 0 becomes 1. defaultBits also passes
        // through i1.b_2.s, unlike ComposeBridge, which forwards its defaultBits raw.
        int flags_changed = i1.b_2.s(changedBits | 1);
        int flags_default = i1.b_2.s(defaultBits);

        d0.i sheetState = this.sheetState;
        long containerColor = this.containerColor;
        b2.l0_2 ui2 = this.content;
        Function0 surface = this.onDismiss;
        q1.b_2 tonalElevation = this.shape;
        int spannableHolder = this.tonalElevation;
        Function0 dragHandle = this.dragHandle;
        Function2 sheetState1 = this.sheetContent;
        float sheetMaxWidth = this.sheetMaxWidth;
        float sheetSwipeEnabled = this.sheetSwipeEnabled;
        float windowInsets = this.windowInsets;
        float scrimColor = this.scrimColor;
        float scrimAlpha = this.scrimAlpha;
        d1.s8_2.b(sheetState, containerColor, ui2, surface, tonalElevation, spannableHolder, dragHandle, sheetState1, sheetMaxWidth, sheetSwipeEnabled, windowInsets, scrimColor, scrimAlpha, content, flags_changed, flags_default);
        return Unit.INSTANCE;
    }
}
