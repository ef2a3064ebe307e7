package app.async

import kotlin.jvm.functions.Function0
import lu.pelralio.designsystem.data.model.Country

class PhoneFieldAction(
    val state: h3.v_2,
    val phoneCountryUIModel: i1.g1_2<Any?>,
    val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            // Writes only when b or c differ, so an equal value causes no state write.
            0 -> if (!c3.m0_2.b(state.b, (phoneCountryUIModel.value as h3.v_2).b) ||
                (state.c != (phoneCountryUIModel.value as h3.v_2).c)
            ) {
                phoneCountryUIModel.value = (state)
            }
            // Ids 1, 2 and any other id run the same check: the text must match the platform PHONE
            // pattern and the country's rule. Only id 0 returns Unit.
            1 -> return android.util.Patterns.PHONE.toRegex().d(state.a.s) &&
                (phoneCountryUIModel.value as Country).isPhoneNumberValidPhoneNumber(state.a.s)
            2 -> return android.util.Patterns.PHONE.toRegex().d(state.a.s) &&
                (phoneCountryUIModel.value as Country).isPhoneNumberValidPhoneNumber(state.a.s)
            else -> return android.util.Patterns.PHONE.toRegex().d(state.a.s) &&
                (phoneCountryUIModel.value as Country).isPhoneNumberValidPhoneNumber(state.a.s)
        }
        return Unit
    }
}
