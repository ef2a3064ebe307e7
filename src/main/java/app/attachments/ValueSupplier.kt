package app.attachments

import app.ui.lambdas2.ComposerUtils
import claim.model.Expenditures
import kotlin.jvm.functions.Function0
import lu.pelralio.designsystem.data.model.Currency
import androidx.compose.ui.text.input.TextFieldValue as FieldHolder

/**
 * Supplies the initial state of one expenditure field, chosen by [kind]: name, spent amount,
 * refunded amount or currency, read from [source] when present.
 */
class ValueSupplier(@JvmField val source: Expenditures?, @JvmField val kind: Int) : Function0<Any?> {

    /**
     * Any kind other than 0, 1 and 2 yields the currency state instead of a text field.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A missing source or name leaves the field empty.
                val text = source?.name ?: ""
                ComposerUtils.stateOf(FieldHolder(text))
            }
            1 -> {
                // Amounts appear as their toString text. A null source or amount gives empty text.
                val text = source?.spentAmount?.toString() ?: ""
                ComposerUtils.stateOf(FieldHolder(text))
            }
            2 -> {
                val text = source?.refundedAmount?.toString() ?: ""
                ComposerUtils.stateOf(FieldHolder(text))
            }
            else -> {
                val code = source?.currency
                // Falls back to EURO when no currency has the stored code.
                val currency = Currency.entries.firstOrNull { it.code == code } ?: Currency.EURO
                ComposerUtils.stateOf(currency)
            }
        }
    }
}
