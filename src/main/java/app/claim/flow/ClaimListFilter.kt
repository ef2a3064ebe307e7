/*
 * Filters and orders either risks or claims by a selected status and a search text, and kind picks
 * which list type is used when the object is invoked as a Function0. Both paths first narrow the
 * list by status. They then keep items where any checked field contains the normalised query. They
 * return null instead of an empty list.
 */
package app.claim.flow

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.claim.Claim
import app.claim.Risk
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import kotlin.jvm.functions.Function0
import app.util5.DateTexts
import app.util5.removeDiacritics
import kotlinx.datetime.LocalDate

// kind 0 filters a list of risks, any other kind filters a list of claims
class ClaimListFilter(private val items: List<*>?, private val statusState: MutableState<*>, private val searchState: TextFieldValue, private val resources: Resources?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> filterRisks()
            else -> filterClaims()
        }
    }

    private fun filterRisks(): List<Risk>? {
        var list = items as List<Risk>
        // A null status skips this step; otherwise only risks whose type maps to that index stay,
        // and risks with no type drop out.
        val status = statusState.value as Int?
        if (status != null) {
            list = list.filter { it.type?.findIndex() == status }
        }
        // An empty query is contained in every string, so it keeps each item with at least one
        // non-null checked field.
        val query = searchState.text.removeDiacritics()
        return list.filter { risk ->
            val res = resources!!
            val typeKey = risk.type
            val descriptionMatch = risk.description?.let { d -> d.removeDiacritics().contains(query) } ?: false
            // The contract number is matched as it is, without the normalising applied to the
            // other fields.
            val numberMatch = risk.contractNumber?.contains(query) ?: false
            val titleMatch = typeKey?.let { t -> res.getString(t.labelRes).removeDiacritics().contains(query) } ?: false
            val subtitleMatch = typeKey?.subContractType?.let { key -> res.getString(key.titleRes).removeDiacritics().contains(query) } ?: false
            descriptionMatch || numberMatch || titleMatch || subtitleMatch
        }.takeIf { it.isNotEmpty() }
    }

    private fun filterClaims(): List<Claim>? {
        // A null list stays null through every step, so the result is null too.
        var list = items as List<Claim>?
        val cs = statusState.value as ClaimStatus?
        if (cs != null) {
            list = list?.filter { it.status == cs }
        }
        val query = searchState.text.removeDiacritics()
        return list?.filter { claim ->
            val res = resources!!
            val titleMatch = claim.claimType?.let { t -> res.getString(t.titleRes).removeDiacritics().contains(query) } ?: false
            val numberMatch = claim.claimNumber?.removeDiacritics()?.contains(query) ?: false
            val dateMatch = DateTexts.formatDate(claim.claimDate, 3).contains(query) ||
                    DateTexts.formatDate(claim.declarationDate, 3).contains(query)
            titleMatch || numberMatch || dateMatch
        }?.sortedWith { first, second ->
            val t1 = injectDateMillis(first.declarationDate)
            val t2 = injectDateMillis(second.declarationDate)
            when {
                t1 == null && t2 == null -> 0
                t1 == null -> -1
                t2 == null -> 1
                else -> t2.compareTo(t1)
            }
        }?.takeIf { it.isNotEmpty() }
    }

    /** The date's first millisecond (UTC), for ordering. */
    private fun injectDateMillis(date: LocalDate?): Long? = date?.toEpochDays()?.times(86_400_000L)
}
