/*
 * Builds the app's typography once, during class initialization. Two font families, a text family
 * and a headline family, are assembled from bundled font resources, each in black, light, regular
 * and bold weights. Ten TextStyle values are then created, the first five using the headline
 * family and the last five using the text family. These styles are passed, with a trailing number,
 * to AppTypography, which is exposed as appFonts.
 */
package theme;

import app.ui.AppTypography;
import app.util2.SharedHelpers;

import claims.ui.AbstractDecoder;

import com.google.android.gms.internal.measurement.FontLoader;

import converter.TextStyle;

import fonts.FontEntry;
import fonts.FontList;
import fonts.Weight;

import lu.pelralio.localmarket.R;

public abstract class FontFamilies {

    public static final AppTypography appFonts;

    static {
        // Each entry pairs a font resource with the Weight it supplies; the styles below request
        // only BOLD and REGULAR from these lists.
        FontList textFamily = new FontList(SharedHelpers.asList(new FontEntry[]{
                FontLoader.font(R.font.create_text_black, Weight.BLACK),
                FontLoader.font(R.font.create_text_light, Weight.LIGHT),
                FontLoader.font(R.font.create_text_regular, Weight.REGULAR),
                FontLoader.font(R.font.create_text_bold, Weight.BOLD)
        }));

        FontList headlineFamily = new FontList(SharedHelpers.asList(new FontEntry[]{
                FontLoader.font(R.font.create_headline_black, Weight.BLACK),
                FontLoader.font(R.font.create_headline_light, Weight.LIGHT),
                FontLoader.font(R.font.create_headline_regular, Weight.REGULAR),
                FontLoader.font(R.font.create_headline_bold, Weight.BOLD)
        }));

        // AppTypography takes the styles by position, so swapping two entries swaps their roles.
        // Sizes run 36, 24, 20, 16 and 16 for the headline styles, then 14, 14, 12, 11 and 11 for
        // the text styles. The matching second packInt values are 46, 31, 26, 20, 20, 18, 18, 15,
        // 15 and 15. Where two styles share a size, they differ only in weight, one BOLD and one
        // REGULAR.
        appFonts = new AppTypography(
                new TextStyle(0L, AbstractDecoder.packInt(36), Weight.BOLD, headlineFamily, 0L, 0, AbstractDecoder.packInt(46), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(24), Weight.BOLD, headlineFamily, 0L, 0, AbstractDecoder.packInt(31), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(20), Weight.BOLD, headlineFamily, 0L, 0, AbstractDecoder.packInt(26), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(16), Weight.BOLD, headlineFamily, 0L, 0, AbstractDecoder.packInt(20), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(16), Weight.REGULAR, headlineFamily, 0L, 0, AbstractDecoder.packInt(20), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(14), Weight.BOLD, textFamily, 0L, 0, AbstractDecoder.packInt(18), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(14), Weight.REGULAR, textFamily, 0L, 0, AbstractDecoder.packInt(18), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(12), Weight.BOLD, textFamily, 0L, 0, AbstractDecoder.packInt(15), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(11), Weight.BOLD, textFamily, 0L, 0, AbstractDecoder.packInt(15), 16646105),
                new TextStyle(0L, AbstractDecoder.packInt(11), Weight.REGULAR, textFamily, 0L, 0, AbstractDecoder.packInt(15), 16646105),
                587
        );
    }
}
