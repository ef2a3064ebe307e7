/*
 * Dispatches one two-argument function object to one of eleven bodies chosen by kind, casting the
 * stored payload to the type that body needs. Kinds 0 to 7 take an i1.t_2 and an Int of flags, do
 * their work only when Q returns true, call T otherwise, and return Unit. Kinds 1 to 5 share one
 * fixed setup sequence before running the payload's content: d0, then k or n0, then three o calls
 * and a key check. Kinds 8, 9 and every other value return a String read from the payload instead.
 */
package app.ui

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import app.ui.a9_2
import app.ui.b0_2
import app.ui.b9_2
import app.ui.ca_2
import app.ui.cb
import app.ui.db_2
import app.ui.l_2
import app.ui.oa_2
import app.ui.w7_2
import app.ui.x7_2
import app.ui.y5_2
import lu.pelralio.localmarket.R

/**
 * A kind paired with the wrong payload type fails with ClassCastException at that branch's first
 * cast.
 */
class ComposeContentLambda(
    val payload: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These are read before the dispatch. empty is compared by identity with L's result in
        // kinds 1 and 3, verticalAlignment goes to f0.g1_2.a in kinds 2 and 5, and rowScope is
        // passed to content in kinds 0, 2 and 5.
        val empty = i1.o_2.a
        val verticalAlignment = u1.c_2.k
        val rowScope = f0.k1_2.a
        val baseModifier = u1.m_2.a
        when (kind) {
            0 -> {
                val composer = p1 as i1.t_2
                val changed = (p2 as Number).toInt()
                // The second test is false only when the two low bits of changed equal 2. For
                // example, changed = 2 gives 2 and 3 = 2, so false, while 0 or 3 give true; the
                // low bit is passed as is.
                if (composer.Q(changed and 1, changed and 3 != 2)) {
                    (payload as Function3<Any?, Any?, Any?, Any?>).invoke(rowScope, composer, 0)
                } else {
                    // Only reached when Q returns false; nothing is emitted and Unit is still
                    // returned.
                    composer.T()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as i1.t_2
                val changed = (p2 as Number).toInt()
                val dialog = payload as ef.w_2
                if (composer.Q(changed and 1, changed and 3 != 2)) {
                    val title = g1.f0_2.j(R.string.m3c_dialog, composer)
                    val padded = androidx.compose.foundation.layout.c_2.n(dialog.u as u1.p, l_2.a, 0.0f, l_2.b, 10)
                    val titleChanged = composer.f(title)
                    var semantics = composer.L()
                    // A new b0_2 holding the title is built and passed to k0 only when f reports
                    // the title changed or L returned empty; otherwise L's value is used as is.
                    if (titleChanged || semantics === empty) {
                        semantics = b0_2(title, 6)
                        composer.k0(semantics)
                    }
                    val modifier = padded.j(a3.n_2.b(baseModifier, false, semantics as (Any?) -> Any?))
                    val measurePolicy = f0.m_2.d(u1.c_2.a, true)
                    // compoundKey is the hash of composer.T. j0.t_2.y is called with it only when
                    // S is true or L's value differs, and kinds 2 to 5 repeat the same check.
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = s2.k_2.b
                    composer.d0()
                    // S chooses between k with factory and n0. Afterwards measurePolicy, locals
                    // and materialized go to o, paired with s2.k_2.f, e and d in that order.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, measurePolicy, s2.k_2.f)
                    i1.b_2.o(composer, locals, s2.k_2.e)
                    val setCompoundKey = s2.k_2.g
                    if (composer.S || composer.L() != compoundKey) {
                        j0.t_2.y(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    i1.b_2.o(composer, materialized, s2.k_2.d)
                    // Kind 1 ends with this call, passing dialog.s as content and true last, where
                    // kinds 2 to 5 end with q(true).
                    b6.a_2.v(0, dialog.s as q1.b_2, composer, true)
                } else {
                    composer.T()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as i1.t_2
                val changed = (p2 as Number).toInt()
                val bar = payload as x7_2
                if (composer.Q(changed and 1, changed and 3 != 2)) {
                    // bar.e goes through f0.c_2.h, then c_2.a with NaN and w7_2.a, and ma.a_2.V
                    // wraps the result.
                    val modifier = ma.a_2.V(androidx.compose.foundation.layout.c_2.a(f0.c_2.h(androidx.compose.foundation.layout.c_2.a,
                            bar.e), Float.NaN, w7_2.a))
                    val centerArrangement = f0.i.a
                    val arrangement = f0.i.g(w7_2.b)
                    val content = bar.f
                    val measurePolicy = f0.g1_2.a(arrangement, verticalAlignment, composer, 54)
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, measurePolicy, s2.k_2.f)
                    i1.b_2.o(composer, locals, s2.k_2.e)
                    val setCompoundKey = s2.k_2.g
                    if (composer.S || composer.L() != compoundKey) {
                        j0.t_2.y(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    i1.b_2.o(composer, materialized, s2.k_2.d)
                    // Content runs between the last o call and q(true), the position it also takes
                    // in kinds 3 to 5.
                    content.d(rowScope, composer, 6)
                    composer.q(true)
                } else {
                    composer.T()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as i1.t_2
                val changed = (p2 as Number).toInt()
                val item = payload as b9_2
                val changedFlags: Int = 6
                if (composer.Q(changed and 1, changed and 3 != 2)) {
                    val sized = androidx.compose.foundation.layout.c_2.p(f0.c_2.h(androidx.compose.foundation.layout.c_2.b,
                            item.f as f0.r1_2), h1.z_2.f, 0.0f, 2)
                    val spacing = a9_2.a
                    // spacing from a9_2.a is used twice: as this padding value and as the value
                    // given to f0.i.g for f0.q_2.a.
                    val padded = ma.a_2.V(androidx.compose.foundation.layout.a_2.o(sized, 0.0f, spacing, 1))
                    var semantics = composer.L()
                    // Unlike kind 1, the c3.z_2 built from 25 depends on no input, so only L
                    // returning empty triggers a new one.
                    if (semantics === empty) {
                        semantics = c3.z_2(25)
                        composer.k0(semantics)
                    }
                    val modifier = a3.n_2.b(padded, false, semantics as (Any?) -> Any?)
                    val horizontalAlignment = u1.c_2.n
                    val measurePolicy = f0.q_2.a(f0.i.g(spacing), horizontalAlignment, composer, 54)
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, measurePolicy, s2.k_2.f)
                    i1.b_2.o(composer, locals, s2.k_2.e)
                    val setCompoundKey = s2.k_2.g
                    if (composer.S || composer.L() != compoundKey) {
                        j0.t_2.y(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    i1.b_2.o(composer, materialized, s2.k_2.d)
                    val icon = item.e as Function3<Any?, Any?, Any?, Any?>?
                    val columnScope = f0.s_2.a
                    // When item.e is present it runs, then f0.c_2.a gets baseModifier with a9_2.b.
                    // Each branch opens Z under its own constant key and ends with q(false), so
                    // both leave the same Z and q balance.
                    if (icon != null) {
                        composer.Z(-548298554)
                        icon.invoke(columnScope, composer, changedFlags)
                        f0.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(baseModifier, a9_2.b))
                        composer.q(false)
                    } else {
                        composer.Z(-548182273)
                        composer.q(false)
                    }
                    (item.g as q1.b_2).d(columnScope, composer, changedFlags)
                    composer.q(true)
                } else {
                    composer.T()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as i1.t_2
                val changed = (p2 as Number).toInt()
                val cell = payload as cb
                if (composer.Q(changed and 1, changed and 3 != 2)) {
                    val modifier = ma.a_2.V(androidx.compose.foundation.layout.c_2.a(f0.c_2.h(baseModifier, cell.d), Float.NaN,
                            h1.v_2.b))
                    val content = cell.e
                    // A fresh y5_2 is made on every call, unlike kinds 2, 3 and 5, whose policies
                    // come from a call that takes the composer.
                    val measurePolicy = y5_2()
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, measurePolicy, s2.k_2.f)
                    i1.b_2.o(composer, locals, s2.k_2.e)
                    val setCompoundKey = s2.k_2.g
                    if (composer.S || composer.L() != compoundKey) {
                        j0.t_2.y(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    i1.b_2.o(composer, materialized, s2.k_2.d)
                    content.invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.T()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as i1.t_2
                val changed = (p2 as Number).toInt()
                if (composer.Q(changed and 1, changed and 3 != 2)) {
                    // Kind 5 is kind 2 without a modifier chain: baseModifier goes straight to
                    // u1.a_2.c, the arrangement is f0.i.b, and content is db_2.g.
                    val arrangement = f0.i.b
                    val content = (payload as db_2).g
                    val measurePolicy = f0.g1_2.a(arrangement, verticalAlignment, composer, 54)
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = u1.a_2.c(composer, baseModifier)
                    val factory = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, measurePolicy, s2.k_2.f)
                    i1.b_2.o(composer, locals, s2.k_2.e)
                    val setCompoundKey = s2.k_2.g
                    if (composer.S || composer.L() != compoundKey) {
                        j0.t_2.y(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    i1.b_2.o(composer, materialized, s2.k_2.d)
                    content.d(rowScope, composer, 6)
                    composer.q(true)
                } else {
                    composer.T()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as i1.t_2
                val changed = (p2 as Number).toInt()
                if (composer.Q(changed and 1, changed and 3 != 2)) {
                    // There is no node setup here. baseModifier is tagged with indicatorRipple and
                    // given w6.i.b with oa_2.a's result for h1.v_2.f. It then gets d_2.a with the
                    // payload as g1.s0_2 and a ca_2.a from 0.0f, 7, 0L and false, and the result
                    // goes to f0.m_2.a.
                    f0.m_2.a(androidx.compose.foundation.d_2.a(w6.i.b(androidx.compose.ui.layout.a_2.c(baseModifier,
                            "indicatorRipple"), oa_2.a(h1.v_2.f, composer)), payload as g1.s0_2, ca_2.a(0.0f, 7, 0L, false)),
                            composer, 0)
                } else {
                    composer.T()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as i1.t_2
                val changed = (p2 as Number).toInt()
                if (composer.Q(changed and 1, changed and 3 != 2)) {
                    val movableContent = payload as i1.d1_2<Any?>
                    // The payload goes to C with the current l() value, null and false; nothing
                    // else is emitted.
                    composer.C(movableContent, composer.l(), null, false)
                } else {
                    composer.T()
                }
                return Unit
            }
            // Kinds 8, 9 and the fallback skip Q. Each opens Z with its own constant key, reads
            // one value from the payload, calls q(false) and returns that text; the flags are cast
            // to Number but never used.
            8 -> {
                val composer = p1 as i1.t_2
                (p2 as Number).toInt()
                composer.Z(666084174)
                val text = (payload as r0.d_2).b
                composer.q(false)
                return text
            }
            9 -> {
                val composer = p1 as i1.t_2
                (p2 as Number).toInt()
                composer.Z(950061013)
                val label: CharSequence? = (payload as TextClassification).label
                // A null label becomes the string "null" through Kotlin's toString on a nullable
                // value.
                val text = label.toString()
                composer.q(false)
                return text
            }
            else -> {
                // Any kind besides 0 to 9, negatives included, lands here and casts the payload to
                // RemoteAction.
                val composer = p1 as i1.t_2
                (p2 as Number).toInt()
                composer.Z(-1376593684)
                val text = (payload as RemoteAction).title.toString()
                composer.q(false)
                return text
            }
        }
    }
}
