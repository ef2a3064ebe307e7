/*
 * Holds fixed Color constants as vals of one object. Screens read them directly, not through
 * MaterialTheme, so AppTheme does not change them. Several names share a value, and two pairs
 * differ only in case (Error and error, Highlight and highlight). Those pairs need distinct JVM
 * getter names.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The colours the screens share: surfaces and borders, text, selection, and the state colours
 * (error, warning, normal) of banners, tags and badges.
 */
object ColorTokens {
    /**
     * Each value is 32-bit ARGB with a top byte of FF, so it is fully opaque. primary holds the
     * same value as Palette.brand, but the two are separate vals, and changing one leaves the
     * other.
     */
    val primary = Color(0xFF1B5E20)
    val accent = Color(0xFF2E7D32)
    val surface = Color.White
    val container = Color(0xFFE8F5E9)
    val onContainer = Color(0xFF1B5E20)
    val cardBackground = Color(0xFFF5F5F5)
    val chipBackground = Color(0xFFEEEEEE)
    val premiumsBackground = Color(0xFFE8F5E9)
    val warningBackground = Color(0xFFFFF8E1)
    val textPrimary = Color(0xFF212121)
    val secondaryText = Color(0xFF616161)
    val Placeholder = Color(0xFF9E9E9E)
    val Highlight = Color(0xFF2E7D32)
    val Neutral = Color(0xFFE0E0E0)
    val border = Color(0xFFBDBDBD)
    val borderIdle = Color(0xFFE0E0E0)
    val outline = Color(0xFFBDBDBD)
    val selectedBorder = Color(0xFF1B5E20)
    val iconTint = Color(0xFF424242)
    val checkIconTint = Color(0xFF2E7D32)
    val checkboxUnchecked = Color(0xFF9E9E9E)
    val alertTint = Color(0xFFC62828)
    val error = Color(0xFFC62828)
    val deleteContainer = Color(0xFFFFEBEE)
    val deleteBorder = Color(0xFFEF9A9A)
    val badgeBackground = Color(0xFF1B5E20)
    val badgeContainer = Color(0xFF1B5E20)
    val badgeContent = Color.White
    /**
     * Error and error would both compile to getError on the JVM, so this getter is renamed to keep
     * the object compiling.
     */
    @get:JvmName("getErrorBackground")
    val Error = Color(0xFFFFCDD2)
    val Warning = Color(0xFFFFF59D)
    val Normal = Color(0xFFC8E6C9)
    val EstimateTag = Color(0xFFE1BEE7)
    // Title and subtitle colours of the contract types: green vehicle, yellow home, red family,
    // purple savings.
    val vehicleTitle = Color(0xFF2E7D32)
    val vehicleSubtitle = Color(0xFF66BB6A)
    val propertyTitle = Color(0xFFF9A825)
    val propertySubtitle = Color(0xFFFFD54F)
    val familyTitle = Color(0xFFC62828)
    val familySubtitle = Color(0xFFEF5350)
    val savingsTitle = Color(0xFF6A1B9A)
    val savingsSubtitle = Color(0xFFAB47BC)
    // The spellings of the claim forms, tabs and opt-in banner
    val cardBorder = Color(0xFFE0E0E0)
    /**
     * deleteBackground and deleteButtonBackground equal deleteContainer, and deleteButtonBorder
     * and deleteBorderColor equal deleteBorder. Each is its own val and must be changed
     * separately.
     */
    val iconButtonColor = Color(0xFF424242)
    val deleteBackground = Color(0xFFFFEBEE)
    val deleteButtonBackground = Color(0xFFFFEBEE)
    val deleteIconColor = Color(0xFFFFEBEE)
    val deleteButtonBorder = Color(0xFFEF9A9A)
    val deleteBorderColor = Color(0xFFEF9A9A)
    /**
     * Same clash as Error: highlight and Highlight would both have the getter getHighlight.
     */
    @get:JvmName("getHighlightTint")
    val highlight = Color(0xFF2E7D32)
    val tabSelected = Color(0xFF1B5E20)
    val tabUnselected = Color(0xFF9E9E9E)
    val documentsTab = Color(0xFFE8F5E9)
    val defaultTab = Color.White
    val optInBackground = Color(0xFFE8F5E9)
    val optInAccent = Color(0xFF2E7D32)
    val optInBorder = Color(0xFF2E7D32)
}
