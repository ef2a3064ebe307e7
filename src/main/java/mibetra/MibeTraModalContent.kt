package mibetra

import ui.advisors.AdvisorsConnectionError
import ui.advisors.AdvisorsError
import ui.advisors.AdvisorsSuccess
import ui.advisors.AdvisorsViewModel
import ui.advisors.BankAccount
import app.agency.Advisor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import app.contact.model.MibeTraRadioGroupType as MibeTraRadioGroup
import lu.pelralio.assistance.mibeTra.data.model.MibeTraRadioGroupSectionType
import lu.pelralio.localmarket.R
import app.contact.getString2
import theme.Dimens
import ui.model.RadioGroupSectionItem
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

/**
 * Renders one of three states from uiState. On Success the radio groups are rebuilt on every
 * recomposition from the current advisors list.
 */
@Composable
fun ColumnScope.MibeTraModalContent(
    advisorsViewModel: AdvisorsViewModel,
    showWhenSection: Boolean,
    uiState: State<BankAccount>
) {
    Box {
        Column(modifier = Modifier.padding(Dimens.contentPadding)) {
            // While the advisors load, the loading indicator shows instead of the form.
            if (advisorsViewModel.isLoading.collectAsState().value) {
                LoadingIndicator()
            } else when (uiState.value) {
                is AdvisorsSuccess -> {
                    // An empty advisor list becomes a single default entry built from a name only,
                    // so the who section never shows an empty group.
                    val advisors = (uiState.value as AdvisorsSuccess).advisors.ifEmpty {
                        listOf(Advisor(name = getString2(R.string.contact_agent_default)))
                    }
                    // A mutable list is used so the optional when group can be appended after the
                    // others. The group order is who, what, then when.
                    val radioGroups = arrayListOf(
                        // Advisors
                        MibeTraRadioGroup(
                            sectionTitle = R.string.contact_agent_who_section,
                            sectionType = MibeTraRadioGroupSectionType.ADVISOR,
                            sectionItems = advisors.map { advisor ->
                                RadioGroupSectionItem(
                                    advisor.name ?: "",
                                    id = advisor.advisorId
                                )
                            }),
                        // What section
                        MibeTraRadioGroup(
                            sectionTitle = R.string.contact_agent_what_section_title,
                            sectionType = MibeTraRadioGroupSectionType.WHAT,
                            sectionItems = listOf(
                                RadioGroupSectionItem(
                                    getString2(R.string.contact_agent_what_contracts_button_title),
                                    id = 0
                                ),
                                RadioGroupSectionItem(
                                    getString2(R.string.contact_agent_what_claims_button_title),
                                    id = 1
                                ),
                                RadioGroupSectionItem(
                                    getString2(R.string.contact_agent_what_receipts_button_title),
                                    id = 2
                                ),
                                RadioGroupSectionItem(
                                    getString2(R.string.contact_agent_what_connection_button_title),
                                    id = 3
                                ),
                                RadioGroupSectionItem(
                                    getString2(R.string.contact_agent_what_improvements_button_title),
                                    id = 4
                                ),
                                RadioGroupSectionItem(
                                    getString2(R.string.personal_information_forget_button),
                                    id = 6
                                ),
                                RadioGroupSectionItem(
                                    getString2(R.string.contact_agent_what_other_button_title),
                                    id = 5
                                )
                            )
                        )
                    )
                    // When section
                    if (showWhenSection) {
                        // Added only when showWhenSection is true. Its ids 0 to 2 overlap the what
                        // ids, so a choice is told apart only by radioGroupType.
                        radioGroups.add(
                            MibeTraRadioGroup(
                                sectionTitle = R.string.contact_agent_when_section_title,
                                sectionType = MibeTraRadioGroupSectionType.WHEN,
                                sectionItems = listOf(
                                    RadioGroupSectionItem(
                                        getString2(R.string.contact_agent_when_morning_button_title),
                                        id = 0
                                    ),
                                    RadioGroupSectionItem(
                                        getString2(R.string.contact_agent_when_afternoon_button_title),
                                        id = 1
                                    ),
                                    RadioGroupSectionItem(
                                        getString2(R.string.contact_agent_when_evening_button_title),
                                        id = 2
                                    )
                                )
                            )
                        )
                    }
                    // The same flag is passed on, so the form can tell whether a when group is
                    // present in radioGroups.
                    MibeTraForm(advisorsViewModel, radioGroups, showWhenSection)
                }
                // Both the error and the no-connection branch retry by calling getAdvisors on the
                // same view model.
                AdvisorsError -> {
                    // Keyed on the view model, so the same function reference is kept across
                    // recompositions until the view model changes.
                    val onRetry = remember(advisorsViewModel) {
                        advisorsViewModel::getAdvisors
                    }
                    ErrorWithRetry(onRetry = onRetry)
                }
                AdvisorsConnectionError -> {
                    val onRetry = remember(advisorsViewModel) {
                        advisorsViewModel::getAdvisors
                    }
                    ConnectionErrorView(onRetry = onRetry)
                }
            }
        }
    }
}

// The contact-agent screen and its how-to-call section (from app/contact/ContactScreensKt.kt).
@Composable
fun showMibeTraScreen(modifier: Modifier, navController: TopLevelNavigation) {
    Column (modifier = modifier.background(MaterialTheme.colorScheme.onPrimary)) {
        showTitledDialog(title = getString2(R.string.contact_agent_screen_title), navController = navController)
        // The clip comes before the background, so the sheet colour gets the rounded top corners.
        // The padding follows the scroll, so it scrolls with the content.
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
    val showSlider = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }

    // Both menu items open the slider. Ending the animation only hides it, while cancelling also
    // navigates via navController.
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
