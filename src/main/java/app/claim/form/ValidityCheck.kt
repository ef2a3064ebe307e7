package app.claim.form

import androidx.compose.ui.text.input.TextFieldValue

// Validates the text of a field: non-blank, non-empty, e-mail address or at least five digits, depending on caseIndex.
class ValidityCheck(val holder: TextFieldValue, val caseIndex: Int) : kotlin.jvm.functions.Function0<Boolean> {

    override fun invoke(): Boolean {
        return when (caseIndex) {
            0 -> (holder.text.trim().length > 0)
            1 -> (holder.text.trim().length > 0)
            // The length test comes first, so an empty string never reaches the e-mail pattern
            // because && stops there.
            2 -> (!(holder.text.length <= 0) && android.util.Patterns.EMAIL_ADDRESS.toRegex().matches(holder.text))
            // Cases 3 and 8 test only the raw length, without trimming the text.
            3 -> (holder.text.length > 0)
            4 -> (holder.text.trim().length > 0)
            5 -> (!(holder.text.length <= 0) && android.util.Patterns.EMAIL_ADDRESS.toRegex().matches(holder.text))
            6 -> (holder.text.trim().length > 0)
            7 -> (holder.text.length > 0 && "[0-9]{5,}".toRegex().matches(holder.text))
            8 -> (holder.text.length > 0)
            else -> (!(holder.text.length <= 0) && android.util.Patterns.EMAIL_ADDRESS.toRegex().matches(holder.text))
        }
    }
}
