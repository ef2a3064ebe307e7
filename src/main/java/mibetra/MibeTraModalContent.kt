/*
 * Renders the contact-advisor modal body inside a column. While the view model's isLoading flow is
 * true, only a loading indicator shows, whatever uiState holds. Otherwise uiState picks the view.
 * On success, the advisors become radio groups: who, what, and optionally when. These groups are
 * passed with the view model to MibeTraForm. The two error states show retry views that call
 * getAdvisors on the same view model, and that call is expected to update isLoading and uiState.
 */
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

/**
 * showWhenSection controls two things: whether the time-of-day group is built, and the flag
 * MibeTraForm receives. uiState is read through State, so a new value triggers recomposition.
 */
@Composable
fun ColumnScope.MibeTraModalContent(
    advisorsViewModel: AdvisorsViewModel,
    showWhenSection: Boolean,
    uiState: State<BankAccount>
) {
    Box {
        // The when has no else branch, so a uiState other than the three handled cases leaves the
        // padded column empty.
        Column(modifier = Modifier.padding(Dimens.contentPadding)) {
            // While the advisors load, the loading indicator shows instead of the form.
            if (advisorsViewModel.isLoading.collectAsState().value) {
                LoadingIndicator()
            } else when (uiState.value) {
                is AdvisorsSuccess -> {
                    // An empty advisor list is replaced by one placeholder advisor named with the
                    // default agent string, so the advisor group always has at least one choice.
                    val advisors = (uiState.value as AdvisorsSuccess).advisors.ifEmpty {
                        listOf(Advisor(name = getString2(R.string.contact_agent_default)))
                    }
                    // The list is mutable so the optional when group can be appended after it.
                    // Group order is advisor, what, when. An advisor with a null name becomes an
                    // item with an empty label, and its advisorId is used as the item id. In the
                    // what group, ids are not in display order: the forget-personal-information
                    // item has id 6 and sits before "other" with id 5. An id therefore identifies
                    // the choice, not its position.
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
                        // The when group has three fixed choices: morning 0, afternoon 1, evening
                        // 2. It is only present when showWhenSection is true.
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
                    // The same flag is passed on, so the form's handling of the when section
                    // matches whether that group was added.
                    MibeTraForm(advisorsViewModel, radioGroups, showWhenSection)
                }
                // Both the error and the no-connection branch retry by calling getAdvisors on the
                // same view model.
                AdvisorsError -> {
                    // Keying remember on the view model keeps the same getAdvisors reference
                    // across recompositions. A new reference is created only when a different view
                    // model instance is passed.
                    val onRetry = remember(advisorsViewModel) {
                        advisorsViewModel::getAdvisors
                    }
                    ErrorWithRetry(onRetry = onRetry)
                }
                AdvisorsConnectionError -> {
                    // This is the same remembered retry reference as in the error branch, but here
                    // it goes to the connection-error view.
                    val onRetry = remember(advisorsViewModel) {
                        advisorsViewModel::getAdvisors
                    }
                    ConnectionErrorView(onRetry = onRetry)
                }
            }
        }
    }
}
