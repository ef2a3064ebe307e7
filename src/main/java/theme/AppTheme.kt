/*
 * Builds the app's Material 3 theme from two fonts of four weights each, a typography table and a
 * light colour scheme drawn from Palette, and applies them through AppTheme. All of these are
 * private top-level vals created once and shared by every AppTheme call. Text styles missing from
 * appTypography and colour slots missing from appColors keep the Material defaults.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import lu.pelralio.localmarket.R

/**
 * Compose picks the file whose weight matches a style's fontWeight. The styles below ask this
 * family only for Normal and Bold.
 */
private val textFamily = FontFamily(
    Font(R.font.create_text_black, FontWeight.Black),
    Font(R.font.create_text_light, FontWeight.Light),
    Font(R.font.create_text_regular, FontWeight.Normal),
    Font(R.font.create_text_bold, FontWeight.Bold),
)

/**
 * Has the same four weights as textFamily. A style asking for a weight not listed gets the nearest
 * one that Compose can match.
 */
private val headlineFamily = FontFamily(
    Font(R.font.create_headline_black, FontWeight.Black),
    Font(R.font.create_headline_light, FontWeight.Light),
    Font(R.font.create_headline_regular, FontWeight.Normal),
    Font(R.font.create_headline_bold, FontWeight.Bold),
)

// The styles of FontFamilies.appFonts: sizes 36 to 16 use the headline family, 14 to 11 the text
// family.
private val appTypography = Typography(
    displaySmall = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Bold, fontFamily = headlineFamily, lineHeight = 46.sp),
    headlineMedium = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = headlineFamily, lineHeight = 31.sp),
    headlineSmall = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = headlineFamily, lineHeight = 26.sp),
    titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = headlineFamily, lineHeight = 20.sp),
    titleSmall = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = headlineFamily, lineHeight = 20.sp),
    bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = textFamily, lineHeight = 18.sp),
    bodySmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = textFamily, lineHeight = 18.sp),
    labelLarge = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = textFamily, lineHeight = 15.sp),
    labelMedium = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = textFamily, lineHeight = 15.sp),
    labelSmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = textFamily, lineHeight = 15.sp),
)

// The colour slots ComposeDefaults.defaultStyle fills; the others keep the Material defaults.
private val appColors = lightColorScheme(
    primary = Palette.brand,
    onPrimary = Palette.onBrand,
    primaryContainer = Palette.onBrand,
    onPrimaryContainer = Palette.brand,
    background = Palette.accent,
    onBackground = Palette.brand,
    outline = Palette.brand,
)

/**
 * The app's Material theme, as in ComposeDefaults.Preview: the brand colours and the create_*
 * fonts.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only colours and typography are replaced, and shapes stay Material's. Content reads these
    // values through MaterialTheme.colorScheme and MaterialTheme.typography.
    MaterialTheme(colorScheme = appColors, typography = appTypography, content = content)
}
