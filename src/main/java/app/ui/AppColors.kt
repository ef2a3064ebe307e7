package app.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

typealias AppColors = theme.ColorTokens

typealias AppTypography = Typography

/** The text styles of the app theme. */
object LocalTypography {
    val current: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}

/** The colour scheme of the app theme. */
object ColorSchemeLocal {
    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme
}

val SheetBackground = theme.ColorTokens.surface
