/*
 * Gives each quick action slider type a background colour taken from the shared ColorTokens theme.
 */
package lu.pelralio.designsystem.data.model

import androidx.compose.ui.graphics.Color
import theme.ColorTokens

/**
 * Defines the different types of slider
 */
enum class QuickActionSliderType(val backgroundColor: Color) {
    ERROR(backgroundColor = ColorTokens.Error),
    WARNING(backgroundColor = ColorTokens.Warning),
    NORMAL(backgroundColor = ColorTokens.Normal);
}
