package theme

import androidx.compose.ui.graphics.Color

// The onboarding cards' colours (one per SliderCardColor), their content and the inactive page dots.
val Purple = Color(0xFFEDE7F6)
val Green = Color(0xFFE8F5E9)
val Yellow = Color(0xFFFFF8E1)
val Red = Color(0xFFFFEBEE)
val ContentColor = Palette.primaryDark
val InactiveIndicatorColor = Palette.inactiveIcon
