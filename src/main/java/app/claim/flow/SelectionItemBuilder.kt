/*
 * Turns the claim display infos into radio group items, using list positions as ids, and reports
 * through onItem each item whose claimId matches the request's claim nature key. It stores the new
 * list in dataState. When visibleState is true, it then either sets the matching claim type and
 * moves to the mobility claim date route, or hides the loading indicator.
 */
package app.claim.flow

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType

import newclaim.navigation.NewClaimWhenRoute
import synomex.ClaimViewModel
import ui.model.RadioGroupSectionItem
import app.claim.ClaimDisplayInfo

class SelectionItemBuilder(
    val value: State<List<ClaimDisplayInfo>?>,
    val context: Context,
    val claimState: ClaimViewModel,
    val onItem: (RadioGroupSectionItem) -> Unit,
    val dataState: MutableState<List<RadioGroupSectionItem>>,
    val visibleState: State<Boolean>,
    val onSelected: (NewClaimWhenRoute) -> Unit,
) {

    fun build() {
        val newList = mutableListOf<RadioGroupSectionItem>()
        // A null source leaves the list empty; ids follow position, so the first entry gets id 0.
        value.value?.forEachIndexed { index, it ->
            val displayName = context.getString(it.titleRes)
            // A null descriptionRes gives a null description instead of a string lookup.
            val detail =
                it.descriptionRes?.toInt()?.let { context.getString(it) }
            val item = RadioGroupSectionItem(
                title = displayName,
                description = detail,
                iconRes = it.iconRes,
                id = index.toLong(),
            )

            newList.add(item)
            // onItem runs inside the loop, before dataState is updated, and once per matching
            // entry, so several equal claimIds give several calls.
            if (it.claimId == claimState.request.claimNatureTranslationKey) {
               onItem(item)
            }
        }

        // Written after the loop, so observers see the full new list in one change.
        dataState.value = newList

        if (visibleState.value) {
            // Takes the first entry with the same key test as the loop; a null source or no match
            // leads to hideLoading.
            val item = value.value?.find { it.claimId == claimState.request.claimNatureTranslationKey }
            if (item != null) {
                // The claim type is set before onSelected opens the date route.
                claimState.claimType.value = item
                onSelected(NewClaimWhenRoute(NewClaimWhenType.MOBILITY_CLAIM_DATE))
            } else {
                claimState.hideLoading()
            }
        }
    }

}
