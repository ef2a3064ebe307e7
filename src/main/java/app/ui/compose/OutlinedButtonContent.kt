/*
 * Draws button content inside a box that fills the available size, with the icon from iconResId
 * sized by tm.a_2.I and aligned to center. The box node follows the same d0, measure policy, local
 * map, hash and modifier sequence as the column in the form field.
 */
package app.ui.compose

import app.ui.f6_2
import app.ui.nb_2
import f0.j1_2
import app.ui.lambdas2.w1_2

/**
 * Content of an outlined button: a centered icon with an optional marker drawn over it.
 */
class OutlinedButtonContent(val iconResId: Int, val showLabel: Boolean) : Function3<j1_2, i1.t_2, Int, Unit> {

    override fun invoke(p1: j1_2, t: i1.t_2, u: Int) {
        // Content is built only when t.Q accepts u; the second test compares (u and 0x11) with 16,
        // so u = 16 makes it false.
        if (t.Q(u and 1, (u and 0x11) != 16)) {
            val modifier = u1.m_2.a
            val fillModifier = androidx.compose.foundation.layout.a_2.d(modifier, 1.0f)
            val measurePolicy = f0.m_2.d(u1.c_2.a, false)
            val compositeKeyHash = t.T.hashCode()
            val localMap: w1_2 = t.l()
            val boxModifier = u1.a_2.c(t, fillModifier)
            val constructor = s2.k_2.b
            t.d0()
            if (t.S) {
                t.k(constructor)
            } else {
                t.n0()
            }
            i1.b_2.o(t, measurePolicy, s2.k_2.f)
            i1.b_2.o(t, localMap, s2.k_2.e)
            val setHash = s2.k_2.g
            if (t.S || t.L() != compositeKeyHash) {
                j0.t_2.y(compositeKeyHash, t, compositeKeyHash, setHash)
            }
            i1.b_2.o(t, boxModifier, s2.k_2.d)
            val sizedModifier = androidx.compose.foundation.layout.c_2.k(modifier, tm.a_2.I)
            val center = u1.c_2.e
            val iconModifier = androidx.compose.foundation.layout.b_2.a.a(sizedModifier, center)

            f6_2.a(wn.a_2.g(iconResId, 0, t), null, iconModifier, 0L, t, 48, 8)

            // showLabel only controls the nb_2.a element, which uses
            // ButtonComposables.badgeContent; the icon above is drawn either way.
            if (showLabel) {
                t.Z(-1441247983)
                nb_2.a(
                    w6.i.b(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.k(modifier, 8f),
                            32f, tm.a_2.u
                        ),
                        n0.f_2.a(tm.a_2.H)
                    ),
                    null, ym.a_2.U, 0L, 0.0f, 0.0f, null, ButtonComposables.badgeContent, t, 12583296, 122
                )
            } else {
                t.Z(-1451792943)
            }
            // Follows the Z call of whichever branch ran; the q(true) after it pairs with the
            // earlier d0.
            t.q(false)
            t.q(true)
        } else {
            t.T()
        }
    }

}
