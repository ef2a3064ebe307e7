/*
 * Casts its four untyped arguments to a receiver, a composer and an int mask. When composer1.Q
 * accepts the mask, it emits an optional CardHeader and then an optional content block that is
 * laid out through composer1. Otherwise it only calls composer1.T().
 */
package app.ui.compose

class ContentCardFunction4(
    val title: String?,
    val subtitle: String?,
    val color: Long,
    val content: ((Any?, Any?, Any?, Any?) -> Any?)?
) : (f0.s_2, Any?, Any?, Any?) -> Unit {

    override fun invoke(
        receiver: f0.s_2,
        icon: Any?,
        composer: Any?,
        changed: Any?
    ) {
        val icon1 = (icon as b2.s_2).a
        val composer1 = composer as i1.t_2
        val changed2 = (changed as Number).toInt()
        // Q receives bit 0 of the mask and whether bits 0 and 7 differ from bit 7 alone: a mask of
        // 128 passes false, while 129 or 0 pass true.
        if (composer1.Q(changed2 and 1, (changed2 and 0x81) != 128)) {
            // The header needs both strings; if either is null, only the key 245918883 is passed
            // to Z.
            if (title != null && subtitle != null) {
                composer1.Z(248066284)
                CardComposables.CardHeader(null, title, subtitle, color, composer1, 0, 1)
            } else {
                composer1.Z(245918883)
            }
            composer1.q(false)
            val content = this.content
            if (content == null) {
                composer1.Z(248178937)
            } else {
                composer1.Z(248178938)
                val box = f0.q_2.a(f0.i.c, u1.c_2.m, composer1, 0)
                val currentDensity = java.lang.Long.hashCode(composer1.T)
                val modifier = composer1.l()
                val background = u1.a_2.c(composer1, u1.m_2.a)
                composer1.d0()
                if (composer1.S) {
                    composer1.k(s2.k_2.b)
                } else {
                    composer1.n0()
                }
                i1.b_2.o(composer1, box, s2.k_2.f)
                i1.b_2.o(composer1, modifier, s2.k_2.e)
                if (composer1.S || composer1.L() != currentDensity) {
                    j0.t_2.y(currentDensity, composer1, currentDensity, s2.k_2.g)
                }
                i1.b_2.o(composer1, background, s2.k_2.d)
                // content receives the Long color wrapped in b2.s_2, along with the fixed receiver
                // f0.s_2.a and the flag 6.
                content(f0.s_2.a, b2.s_2(color), composer1, 6)
                composer1.q(true)
            }
            composer1.q(false)
        } else {
            composer1.T()
        }
    }
}
