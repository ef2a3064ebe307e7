package app.claim.form

// Validates the text of a field: non-blank, non-empty, e-mail address or at least five digits, depending on caseIndex.
class ValidityCheck(val holder: h3.v_2, val caseIndex: Int) : kotlin.jvm.functions.Function0<Boolean> {

    override fun invoke(): Boolean {
        return when (caseIndex) {
            0 -> (kj.i.A0(holder.a.s).toString().length > 0)
            1 -> (kj.i.A0(holder.a.s).toString().length > 0)
            // The length test comes first, so an empty string never reaches the e-mail pattern
            // because && stops there.
            2 -> (!(holder.a.s.length <= 0) && android.util.Patterns.EMAIL_ADDRESS.toRegex().d(holder.a.s))
            // Cases 3 and 8 test only the raw length, without passing the text through kj.i.A0.
            3 -> (holder.a.s.length > 0)
            4 -> (kj.i.A0(holder.a.s).toString().length > 0)
            5 -> (!(holder.a.s.length <= 0) && android.util.Patterns.EMAIL_ADDRESS.toRegex().d(holder.a.s))
            6 -> (kj.i.A0(holder.a.s).toString().length > 0)
            7 -> (holder.a.s.length > 0 && "[0-9]{5,}".toRegex().d(holder.a.s))
            8 -> (holder.a.s.length > 0)
            else -> (!(holder.a.s.length <= 0) && android.util.Patterns.EMAIL_ADDRESS.toRegex().d(holder.a.s))
        }
    }
}
