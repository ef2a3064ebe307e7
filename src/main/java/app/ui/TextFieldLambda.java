/*
 * Holds the sixteen arguments of a d1.qc_2.b call and replays them with the composer given to
 * invoke, keeping the stored order of text, modifier and the styling values.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final u1.p modifier;
    /**
     * textColor, fontSize, fontWeight and textAlign are raw longs, forwarded without conversion.
     */
    public final long textColor;
    public final long fontSize;
    public final long fontWeight;
    public final n3.k_2 fontFamily;
    public final n3.j letterSpacing;
    public final long textAlign;
    public final int lineHeight;
    public final boolean softWrap;
    public final int maxLines;
    public final int overflow;
    public final c3.n0_2 style;
    public final int changedBits;
    public final int defaultBits;
    public final int defaultMask;

    public TextFieldLambda(String text, u1.p modifier, long textColor, long fontSize, long fontWeight, n3.k_2 fontFamily, n3.j letterSpacing, long textAlign, int lineHeight, boolean softWrap, int maxLines, int overflow, c3.n0_2 style, int changedBits, int defaultBits, int defaultMask) {
        this.text = text;
        this.modifier = modifier;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.style = style;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The Integer argument is only unboxed, so a non-Integer throws ClassCastException.
        i1.t_2 supportingText = (i1.t_2) composer;
        ((Integer) i).intValue();
        // changedBits gets bit 0 set before i1.b_2.s, so 12 becomes 13. defaultBits also passes
        // through i1.b_2.s, while defaultMask is forwarded as stored.
        int flags_changed1 = i1.b_2.s(changedBits | 1);
        int flags_default1 = i1.b_2.s(defaultBits);
        d1.qc_2.b(text, this.modifier, textColor, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, softWrap, maxLines, overflow, style, supportingText, flags_changed1, flags_default1, defaultMask);
        return Unit.INSTANCE;
    }
}
