/*
 * Hands count to one of three drawing calls picked by caseIndex: cases 0 and 2 pass it as text to
 * d1.qc_2.b, with case 2 recoloring the style with theme.ColorTokens.badgeContent, and case 1
 * nests a case-2 BadgeContent inside d1.a0_2.a with the badge color tokens. Each case gates its
 * work on p2.Q and calls p2.T when that fails.
 */
package app.claim.form

class BadgeContent(val count: Int, val caseIndex: Int) : kotlin.jvm.functions.Function3<kotlin.Any?, i1.t_2, kotlin.Int, kotlin.Unit> {

    override fun invoke(p1: kotlin.Any?, p2: i1.t_2, p3: kotlin.Int) {
        when (caseIndex) {
            0 -> {
                // Q gets the low bit of p3 and whether p3 and 0x11 differs from 16: p3 = 16 gives
                // 0 and false, and p3 = 17 gives 1 and true.
                if (p2.Q(p3 and 1, (p3 and 0x11) != 16)) {
                    val label = count.toString()
                    val style = (p2.j(d1.he_2.a) as d1.fe_2).k
                    d1.qc_2.b(label, u1.m_2.a, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, style, p2, 48, 0, 131068)
                } else {
                    p2.T()
                }
            }
            1 -> {
                if (p2.Q(p3 and 1, (p3 and 0x11) != 16)) {
                    // The badge is only shown for a positive count
                    if (count > 0) {
                        // A count of zero or below draws no badge but still calls p2.Z and then
                        // the shared p2.q(false).
                        p2.Z(76283990)
                        d1.a0_2.a(
                            androidx.compose.foundation.layout.a_2.j(u1.m_2.a, -28.0f, 5),
                            theme.ColorTokens.badgeContainer,
                            theme.ColorTokens.badgeContent,
                            q1.g_2.d(-818726534, BadgeContent(count, 2), p2),
                            p2,
                            3510
                        )
                    } else {
                        p2.Z(71671872)
                    }

                    p2.q(false)
                } else {
                    p2.T()
                }
            }
            else -> {
                if (p2.Q(p3 and 1, (p3 and 0x11) != 16)) {
                    val label = count.toString()
                    val style = c3.n0_2.a((p2.j(d1.he_2.a) as d1.fe_2).n, theme.ColorTokens.badgeContent, 0L, null, null, 0L, 0L, null, 16777214)
                    d1.qc_2.b(label, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, style, p2, 0, 0, 131070)
                } else {
                    p2.T()
                }
            }
        }
    }
}
