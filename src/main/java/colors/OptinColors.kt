package colors

import androidx.compose.ui.graphics.Color
import theme.Palette

// The sign-up opt-in cards' colours: paperless on the brand greens, the newsletter on blues.
val PaperlessContainerColor = Palette.accent
val PaperlessIconContainerColor = Color(0xFFC8E6C9)
val PaperlessAccentColor = Palette.brand
val NewsletterContainerColor = Color(0xFFE3F2FD)
val NewsletterIconContainerColor = Color(0xFFBBDEFB)
val NewsletterAccentColor = Palette.link
val SheetContainerColor = Color.White
