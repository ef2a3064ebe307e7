/*
 * Records whether the claimant has a quote, a bill or neither, as an id and a label resource. The
 * companion extends QuoteTypeFinder, and NONE reuses the generic claim_form_no label.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import talvonex.QuoteTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionQuoteType {
    QUOTE,
    BILL,
    NONE;

    companion object : QuoteTypeFinder() {}

    fun id(): String {
        return when (this) {
            QUOTE -> "ClaimQuoteBill_Quote"
            BILL -> "ClaimQuoteBill_Bill"
            NONE -> "ClaimQuoteBill_None"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            QUOTE -> R.string.claim_vehicle_quote_yes
            BILL -> R.string.claim_vehicle_invoice_yes
            NONE -> R.string.claim_form_no
        }
    }
}
