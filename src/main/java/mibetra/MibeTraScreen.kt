/*
 * Shows the contact-agent screen as a title dialog above a rounded, scrollable sheet that holds
 * only the how-to-call section. showHowToCallSection keeps two remembered flags. Either menu item
 * sets both flags, which composes SliderAnimation with its animation started. The slider's end or
 * cancel clears showSlider, and a cancel also invokes the navigation.
 */
package mibetra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.clip
import app.contact.rememberScrollState
import app.contact.scrollableModifier
import app.navigation.TopLevelNavigation
import app.theme.ScreenPadding
import app.theme.SheetCornerRadius
import app.ui.SheetBackground
import app.ui.animation.SliderAnimation
import app.ui.compose.showMenuSection
import app.ui.compose.showTitledDialog
import ui.model.MenuSectionItem
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.contact.getString2
import lu.pelralio.localmarket.R

// The contact-agent screen and its how-to-call section, moved out of app/contact/ContactScreensKt.kt so
// that the login screen builds. Listed in build-excluded.txt: app.ui.animation.SliderAnimation, which
// the how-to-call items open, is in no file, and app.navigation.TopLevelNavigation is not in the build.
@Composable
fun showMibeTraScreen(modifier: Modifier, navController: TopLevelNavigation) {
    // The onPrimary background is what shows behind the sheet's clipped top corners.
    Column (modifier = modifier.background(MaterialTheme.colorScheme.onPrimary)) {
        showTitledDialog(title = getString2(R.string.contact_agent_screen_title), navController = navController)
        Column (
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = SheetCornerRadius, topEnd = SheetCornerRadius))
                .background(SheetBackground)
                .scrollableModifier(rememberScrollState(), true)
                .padding(ScreenPadding),
            verticalArrangement = Arrangement.spacedBy(ScreenPadding)
        ) {

            showHowToCallSection(navController = navController)
        }
    }


}

@Composable
fun showHowToCallSection(navController: TopLevelNavigation) {
    // showSlider decides whether SliderAnimation is composed at all, while showDialog only feeds
    // its animationStarted.
    val showSlider = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }

    // Ending or cancelling resets showSlider alone, so showDialog stays true and every later tap
    // composes the slider already started.
    if (showSlider.value) {
        SliderAnimation(
            animationStarted = showDialog.value,
            onAnimationEnd = { showSlider.value = false },
            onCancelled = {
                showSlider.value = false
                navController.invoke()
            }
        )

    }
    // The phone and mail items differ only in title and icon: both open the same slider the same
    // way.
    val items = listOf(
        MenuSectionItem(titleId = R.string.contact_agent_how_called_button_title_phone, drawableId = R.drawable.icon_headset) {
                showDialog.value = true
                showSlider.value=true
            },
        MenuSectionItem(titleId = R.string.contact_agent_how_called_button_title_mail, drawableId = R.drawable.icon_mail) {
            showDialog.value = true
            showSlider.value=true
        },
    )
    showMenuSection(title = getString2(R.string.contact_agent_how_section_title), items = items)

}
