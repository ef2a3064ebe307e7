/*
 * Packs nine two-argument callbacks into one class, with kind selecting the case and first, second
 * and third holding the captured values. Most cases receive a composer of type i1.t_2 and an int
 * mask. Cases 0 and 4 to 8 hand off to another function, passing a fixed value through i1.b_2.s.
 * Cases 1 to 3 instead build nodes themselves: each checks the mask with Q, repeats one node setup
 * sequence, and calls T when Q rejects the mask. Case 5 receives two floats rather than a
 * composer.
 */
package app.ui.compose

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.fe_2
import app.ui.g9_2
import app.ui.h2_2
import app.ui.he_2
import app.ui.j2_2
import app.ui.q9_2
import app.ui.qc_2
import f0.g1_2
import lu.pelralio.designsystem.data.model.QuickActionSliderType
import tm.Dimens
import theme.Palette

class SwitchFunction2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {

    // The fourth argument is not used; the last one selects the case
    @Suppress("UNUSED_PARAMETER")
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) : this(first, second, third, kind)

    /**
     * Builds the input-field variant, which is case 3; the field, onClick and title become first,
     * second and third.
     */
    constructor(field: InputFieldState, onClick: () -> Unit, title: String) : this(field, onClick, title, 3)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = first as u1.p
                val offers = second as ArrayList<*>
                val onSearchChange = third as (String) -> Unit
                val it = p1 as i1.t_2
                val it2 = p2 as Int
                return run {
                    // The mask argument is ignored; FilterOptions always gets i1.b_2.s(1).
                    ComposablesKt.FilterOptions(modifier, offers, onSearchChange, it, i1.b_2.s(1))
                }
            }
            1 -> {
                val title = first as String
                val subtitle = second as String
                val icon = third as q1.b_2
                val it = p1 as i1.t_2
                val it2 = p2 as Int
                return run {
                    // Bit 0 goes to Q together with the test that the low two bits are not exactly
                    // 2: a mask of 2 gives false, while 0, 1 and 3 give true. On false, only T()
                    // runs.
                    if (it.Q(it2 and 1, (it2 and 3) != 2)) {
                        val modifier = androidx.compose.foundation.layout.a_2.m(u1.m_2.a, Dimens.cardPadding)
                        val vertical = f0.i.g(Dimens.cardTextSpacing)
                        val columnMeasurePolicy = f0.q_2.a(vertical, u1.c_2.m, it, 6)
                        // The setup order is fixed and reused by cases 2 and 3. Values are read
                        // first and d0 comes next. S selects between k and n0, and three values
                        // are written with i1.b_2.o. j0.t_2.y runs only when S is set or L()
                        // differs from the hash of T.
                        val hashCodeRow = java.lang.Long.hashCode(it.T)
                        val currentDensity = it.l()
                        val modifierRow = u1.a_2.c(it, modifier)
                        it.d0()
                        if (it.S) {
                            it.k(s2.k_2.b)
                        } else {
                            it.n0()
                        }
                        i1.b_2.o(it, columnMeasurePolicy, s2.k_2.f)
                        i1.b_2.o(it, currentDensity, s2.k_2.e)
                        if (it.S || (it.L() != hashCodeRow)) {
                            j0.t_2.y(hashCodeRow, it, hashCodeRow, s2.k_2.g)
                        }
                        i1.b_2.o(it, modifierRow, s2.k_2.d)
                        // The title takes style f and the subtitle style l from the value at
                        // he_2.a, both with field a of the value at j2_2.a; icon.d runs after both
                        // texts.
                        val caption = (it.j(he_2.a) as fe_2).f
                        qc_2.b(title, null, (it.j(j2_2.a) as h2_2).a, 0L, 0L, null, null, 0L, 0, false, 0, 0, caption, it, 0, 0, 131066)
                        val body2 = (it.j(he_2.a) as fe_2).l
                        qc_2.b(subtitle, null, (it.j(j2_2.a) as h2_2).a, 0L, 0L, null, null, 0L, 0, false, 0, 0, body2, it, 0, 0, 131066)
                        icon.d(f0.s_2.a, it, 6)
                        it.q(true)
                    } else {
                        it.T()
                    }
                }
            }
            2 -> {
                val type = first as QuickActionSliderType
                val title = second as String
                val subtitle = third as String
                val composer = p1 as i1.t_2
                val i = p2 as Int
                return run {
                    if (composer.Q(i and 1, (i and 3) != 2)) {
                        // This case nests a second node inside the first, each set up in the same
                        // order as in case 1. The inner one carries a LayoutWeightElement of 1.0f
                        // with fill true.
                        val modifier = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.a,
                            Dimens.quickActionPaddingHorizontal,
                            Dimens.quickActionPaddingVertical
                        )
                        val leftRight = f0.i.g(Dimens.quickActionRowSpacing)
                        val columnMeasurePolicy = g1_2.a(leftRight, u1.c_2.k, composer, 54)
                        val hashCodeRow = java.lang.Long.hashCode(composer.T)
                        val currentDensity = composer.l()
                        val modifierRow = u1.a_2.c(composer, modifier)
                        composer.d0()
                        if (composer.S) {
                            composer.k(s2.k_2.b)
                        } else {
                            composer.n0()
                        }
                        i1.b_2.o(composer, columnMeasurePolicy, s2.k_2.f)
                        i1.b_2.o(composer, currentDensity, s2.k_2.e)
                        if (composer.S || (composer.L() != hashCodeRow)) {
                            j0.t_2.y(hashCodeRow, composer, hashCodeRow, s2.k_2.g)
                        }
                        i1.b_2.o(composer, modifierRow, s2.k_2.d)
                        if (!((1.0f) > 0.0f)) {
                            g0.a_2.a("invalid weight; must be greater than zero")
                        }
                        val columnModifier = wn.b_2.g(LayoutWeightElement(1.0f, true), wn.b_2.f(composer), true)
                        val topBottom = f0.i.g(Dimens.quickActionTextSpacing)
                        val innerMeasurePolicy = f0.q_2.a(topBottom, u1.c_2.m, composer, 6)
                        val hashCodeColumn = java.lang.Long.hashCode(composer.T)
                        val columnDensity = composer.l()
                        val modifierColumn = u1.a_2.c(composer, columnModifier)
                        composer.d0()
                        if (composer.S) {
                            composer.k(s2.k_2.b)
                        } else {
                            composer.n0()
                        }
                        i1.b_2.o(composer, innerMeasurePolicy, s2.k_2.f)
                        i1.b_2.o(composer, columnDensity, s2.k_2.e)
                        if (composer.S || (composer.L() != hashCodeColumn)) {
                            j0.t_2.y(hashCodeColumn, composer, hashCodeColumn, s2.k_2.g)
                        }
                        i1.b_2.o(composer, modifierColumn, s2.k_2.d)
                        // The title uses style h here, rather than f as in case 1, and neither
                        // text passes a color.
                        val subtitle3 = (composer.j(he_2.a) as fe_2).h
                        qc_2.b(title, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, subtitle3, composer, 0, 0, 131070)
                        val body2 = (composer.j(he_2.a) as fe_2).l
                        qc_2.b(subtitle, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, body2, composer, 0, 0, 131070)
                        if (!((1.0f) > 0.0f)) {
                            g0.a_2.a("invalid weight; must be greater than zero")
                        }
                        // A second weighted element of 1.0f comes after the two texts and before
                        // the first q(true), so the chevron lies between the two q(true) calls.
                        f0.c_2.a(composer, LayoutWeightElement(1.0f, true))
                        composer.q(true)
                        // ERROR and WARNING get ChevronRow; every other type gets ChevronIcon, and
                        // each branch passes its own key to Z.
                        when (type) {
                            QuickActionSliderType.ERROR, QuickActionSliderType.WARNING -> {
                                composer.Z(-1685083444)
                                ComposablesKt.ChevronRow(null, composer, 0)
                                composer.q(false)
                            }
                            else -> {
                                composer.Z(-1685081716)
                                ComposablesKt.ChevronIcon(null, composer, 0)
                                composer.q(false)
                            }
                        }
                        composer.q(true)
                    } else {
                        composer.T()
                    }
                }
            }
            3 -> {
                val featureActionItem = first as InputFieldState
                val onClick = second as () -> Unit
                val title = third as String
                val it = p1 as i1.t_2
                val it2 = p2 as Int
                return run {
                    // Same mask test as case 1, followed by the same node setup order.
                    if (it.Q(it2 and 1, (it2 and 3) != 2)) {
                        val horizontal = f0.i.g(Dimens.fieldLabelSpacing)
                        val vertical = u1.c_2.m
                        val measurePolicy = f0.q_2.a(horizontal, vertical, it, 6)
                        val hashCodeRow = java.lang.Long.hashCode(it.T)
                        val currentDensity = it.l()
                        val fillHeight = u1.a_2.c(it, u1.m_2.a)
                        it.d0()
                        if (it.S) {
                            it.k(s2.k_2.b)
                        } else {
                            it.n0()
                        }
                        i1.b_2.o(it, measurePolicy, s2.k_2.f)
                        i1.b_2.o(it, currentDensity, s2.k_2.e)
                        if (it.S || (it.L() != hashCodeRow)) {
                            j0.t_2.y(hashCodeRow, it, hashCodeRow, s2.k_2.g)
                        }
                        i1.b_2.o(it, fillHeight, s2.k_2.d)
                        // Without a label, only the key -1984859225 goes to Z and no text is
                        // emitted. With a label, it is styled with style n recolored to
                        // Palette.fieldLabelColor.
                        val body1 = featureActionItem.label
                        if (body1 == null) {
                            it.Z(-1984859225)
                        } else {
                            it.Z(-1984859224)
                            val labelStyle = (it.j(he_2.a) as fe_2).n
                            qc_2.b(body1, null, 0L, 0L, 0L, null, null, 0L, 0, false, 1, 0, c3.n0_2.a(labelStyle, Palette.fieldLabelColor, 0L, null, null, 0L, 0L, null, 16777214), it, 0, 24576, 114686)
                        }
                        it.q(false)
                        val icon = androidx.compose.foundation.layout.c_2.a(androidx.compose.foundation.layout.c_2.a, Float.NaN, Dimens.fieldMinHeight)
                        val onClickChanged = it.f(onClick)
                        var clickHandler = it.L()
                        // The click handler is remembered until onClick changes
                        if (onClickChanged || clickHandler == i1.o_2.a) {
                            // A new handler of kind 1 is also made on first use, when the value
                            // read back equals the sentinel i1.o_2.a.
                            clickHandler = SwitchFunction0(1, onClick)
                            it.k0(clickHandler)
                        }
                        val clickable = androidx.compose.foundation.c_2.c(icon, false, clickHandler as () -> Unit, 7)
                        val labelStyle2 = (it.j(he_2.a) as fe_2).l
                        val colorScheme = j2_2.a
                        val primaryTone = (it.j(colorScheme) as h2_2).c
                        val secondaryTone = (it.j(colorScheme) as h2_2).o
                        val primaryTone2 = (it.j(colorScheme) as h2_2).c
                        val secondaryTone2 = (it.j(colorScheme) as h2_2).o
                        val highlightColor = Palette.fieldHighlightColor
                        val outlineColor = Palette.fieldOutlineColor
                        val primaryTone3 = (it.j(colorScheme) as h2_2).c
                        // Palette.fieldHighlightColor fills two slots and
                        // Palette.fieldOutlineColor two more; the remaining colors come from tones
                        // c and o of the value at j2_2.a.
                        val fieldColors = g9_2.c(secondaryTone2, secondaryTone, (it.j(colorScheme) as h2_2).o, primaryTone2, primaryTone, primaryTone3, 0L, highlightColor, 0L, highlightColor, outlineColor, outlineColor, 0L, it, 2147468936)
                        val shape = n0.f_2.a(Dimens.fieldCornerRadius)
                        // Unlike the click handler, this callback has no key: it is created once
                        // as sn.f_2(13) and reused for as long as the slot holds it.
                        var onValueChange = it.L()
                        if (onValueChange == i1.o_2.a) {
                            onValueChange = sn.f_2(13)
                            it.k0(onValueChange)
                        }
                        // The two slot lambdas wrap the same field with indices 0 and 1 under
                        // distinct keys; the incoming mask is not forwarded.
                        q9_2.b(title, onValueChange as (String) -> Unit, clickable, false, true, labelStyle2, q1.g_2.d(121039701, InputFieldSlot(featureActionItem, 0), it), q1.g_2.d(-1771644909, InputFieldSlot(featureActionItem, 1), it), null, null, null, 0, 0, shape, fieldColors, it, 817916976, 2096448)
                        it.q(true)
                    } else {
                        it.T()
                    }
                }
            }
            4 -> {
                val recyclerItem = first as v5.i
                val cellConfig = second as r1.c_2
                val isFirst = third as q1.b_2
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                return run {
                    // Cases 4, 6, 7 and the last case ignore the incoming mask and pass fixed
                    // values through i1.b_2.s: 385, 49, 1 and 1.
                    za.c_2.e(recyclerItem, cellConfig, isFirst, composer, i1.b_2.s(385))
                }
            }
            5 -> {
                val coroutineScope = first as mj.e0_2
                val paddingMiddle = second as x.t0_2
                val recyclerItem = third as v5.i
                val isLeft = p1 as Float
                val isTop = p2 as Float
                return run {
                    // The first float, the captured padding value and the item are combined by
                    // c1.h_2 into the block handed with the scope to mj.i0_2.p; the case returns
                    // Unit.
                    mj.i0_2.p(coroutineScope, null, null, c1.h_2(isLeft, paddingMiddle, recyclerItem, null), 3)
                    Unit
                }
            }
            6 -> {
                val modifier = first as u1.p
                val scrollTest = second as () -> Unit
                val viewData = third as xn.a_2
                val it = p1 as i1.t_2
                val changed = p2 as Int
                return run {
                    wn.a_2.a(modifier, scrollTest, viewData, it, i1.b_2.s(49))
                }
            }
            7 -> {
                val modifier = first as u1.p
                val backStackEntry = second as zo.b_2
                val navController = third as sn.b_2
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                return run {
                    x2.b_2.a(modifier, backStackEntry, navController, composer, i1.b_2.s(1))
                }
            }
            else -> {
                val title = first as String
                val text = second as String
                val loginType = third as f2.b_2
                val it = p1 as i1.t_2
                val it2 = p2 as Int
                return run {
                    // Any kind above 7 lands here, with first and second cast to strings and third
                    // cast to f2.b_2.
                    zk.a_2.d(title, text, loginType, it, i1.b_2.s(1))
                }
            }
        }
    }
}
