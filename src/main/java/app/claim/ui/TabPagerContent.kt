/*
 * Renders one pager page from a details state. Loading, error and empty states show their fixed
 * views. A loaded state with details shows the variable section, the coverage list or the
 * documents, depending on the tab at that page index. On every path that does not throw, each
 * composer.Z call is paired with a composer.q(false) call.
 */
package app.claim.ui

import androidx.compose.foundation.pager.PagerScope
import components.ContractDetailsComposables
import contractmodel.ContractType
import contracts.documents.ContractDocuments
import lu.pelralio.contract.detail.data.model.ContractDetailsTab
import theme.Dimens

/**
 * Page content of the contract details pager, chosen by the details state and the tab of the page.
 */
class TabPagerContent(
    val pagerState: DetailsState,
    val onPrimaryAction: () -> Unit,
    val tabs: List<ContractDetailsTab>,
    val contractType: ContractType,
    val detailsData: () -> Unit,
    val onRetry: () -> Unit,
    val onShare: (Any?) -> Unit,
    val onSelectTab: (Any?) -> Unit,
) : (PagerScope, Int, i1.t_2, Int) -> Unit {
    override fun invoke(scope: PagerScope, page: Int, composer: i1.t_2, changed: Int) {
        // The same padded modifier is passed to the content of every tab.
        val modifier = androidx.compose.foundation.layout.a_2.o(u1.m_2.a, 0.0f, Dimens.contentPadding, 1)
        val state = pagerState
        // Each branch runs inside its own replace group, keyed as the compiled composable expects.
        if (state == DetailsLoading) {
            composer.Z(957306068)
            ContractDetailsComposables.loading(onPrimaryAction, composer, 0)
            composer.q(false)
        } else if (state == DetailsError) {
            composer.Z(957309045)
            ContractDetailsComposables.error(onPrimaryAction, composer, 0)
            composer.q(false)
        } else if (state == DetailsEmpty) {
            composer.Z(957312080)
            ContractDetailsComposables.empty(0, 1, composer, null)
            composer.q(false)
        } else {
            // A state that is none of the four handled kinds ends in a throw built from the
            // composer and this key.
            if (state !is DetailsLoaded) {
                throw b6.a_2.u(composer, 957305766, false)
            }
            composer.Z(-387913721)
            val details = state.details
            if (details == null) {
                // A loaded state without details still pairs its own Z and q calls, under a key
                // distinct from the non-null case, and shows nothing.
                composer.Z(-387913722)
                composer.q(false)
            } else {
                composer.Z(-387913721)
                // tabs[page] throws if the pager has more pages than tabs. The tab's ordinal picks
                // the branch, so reordering the enum changes which content a tab shows.
                val tab = tabs[page]
                when (tab.ordinal) {
                    0 -> {
                        composer.Z(1520594922)
                        ContractsSection.variable(modifier, contractType, details, detailsData, composer, 0)
                        composer.q(false)
                    }
                    1 -> {
                        composer.Z(1520606662)
                        // Coverages missing a name, value or description are dropped before
                        // sorting with CoverageComparator.
                        val items = details.coverages().filter { it.name != null && it.value != null && it.description != null }
                        ContractsSection.claims(0, composer, items.sortedWith(CoverageComparator()), onRetry, onShare, modifier)
                        composer.q(false)
                    }
                    2 -> {
                        composer.Z(1520626079)
                        ContractDocuments.documents(0, composer, details.documents(), detailsData, onSelectTab, modifier)
                        composer.q(false)
                    }
                    else -> throw b6.a_2.u(composer, 1520593586, false)
                }
                composer.q(false)
            }
            composer.q(false)
        }
    }
}
