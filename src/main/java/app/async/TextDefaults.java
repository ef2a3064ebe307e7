/*
 * Measures a string with a given style, density and font resolver, then returns its rounded-up
 * maximum intrinsic width and height packed into one long. The default measures a fixed string of
 * ten H characters on one line.
 */
package app.async;

import converter.ParagraphInfo;
import converter.TextLayoutUtils;
import converter.TextStyle;
import flags.StringRegionKt;
import g3.FontResolver;
import kotlin.collections.EmptyList;
import o3.ConstraintsFactory;
import o3.PixelConverter;

public abstract class TextDefaults {
    public static final String ELLIPSIS = StringRegionKt.repeat(10, "H");

    public static final long measurePacked(TextStyle textStyle, PixelConverter density, FontResolver fontFamily, String text, int maxLines) {
        EmptyList emptyList = EmptyList.INSTANCE;
        // The measurement has no span styles, and its constraints come from create(0, 0, 15).
        ParagraphInfo info = TextLayoutUtils.measure(text, textStyle, ConstraintsFactory.create(0, 0, 15), density, fontFamily, emptyList, maxLines, 64);
        // width in the high 32 bits, height in the low 32 bits
        return (((long) TextMeasures.roundUp(info.intrinsics.maxWidth())) << 32) | (TextMeasures.roundUp(info.height()) & 4294967295L);
    }

    public static long measureDefault(TextStyle textStyle, PixelConverter density, FontResolver fontFamily) {
        return measurePacked(textStyle, density, fontFamily, ELLIPSIS, 1);
    }
}
