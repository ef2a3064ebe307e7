/*
 * Fixed Color values in one object. AppTheme's colour scheme takes brand, onBrand and accent from
 * here, and the onboarding colours take primaryDark and inactiveIcon.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The brand colours and the colours of the shared form controls (fields, switches, radio buttons).
 */
object Palette {
    /**
     * AppTheme uses brand as both primary and onPrimaryContainer.
     */
    val brand = Color(0xFF1B5E20)
    /**
     * onBrand is both onPrimary and primaryContainer, so the container pair is the primary pair
     * swapped.
     */
    val onBrand = Color.White
    /**
     * Used as the scheme's background, with brand as onBackground.
     */
    val accent = Color(0xFFE8F5E9)
    val primaryDark = Color(0xFF10381A)
    val link = Color(0xFF1565C0)
    val label = Color(0xFF424242)
    val greyText = Color(0xFF616161)
    val inactiveText = Color(0xFF9E9E9E)
    val inactiveIcon = Color(0xFFBDBDBD)
    val selectionHandle = Color(0xFF2E7D32)
    val fieldBorder = Color(0xFFBDBDBD)
    val fieldLabelColor = Color(0xFF424242)
    val fieldHighlightColor = Color(0xFF2E7D32)
    val fieldOutlineColor = Color(0xFFBDBDBD)
    val switchTrackOn = Color(0xFF2E7D32)
    val switchTrackOff = Color(0xFFE0E0E0)
    val switchThumbDisabled = Color(0xFFF5F5F5)
    val radioSelectedColor = Color(0xFF2E7D32)
    val radioUnselectedColor = Color(0xFF9E9E9E)
    val sectionBackground = Color(0xFFF5F5F5)
    val selectedFill = Color(0xFF2E7D32)
    val selectedBorder = Color(0xFF1B5E20)
    val unselectedBorder = Color(0xFFBDBDBD)
}
