/*
 * Draws one claim step as a three-argument function object whose caseIndex, fixed at construction,
 * picks one of three branches in invoke. Branches 0 and 1 run the same body: a stepCard call for
 * content, then a call given the base modifier sized by Dimens.elementSize. Any other caseIndex
 * builds two nested layout nodes through the same sequence of composer calls. The outer node is
 * padded and spaced from Dimens and holds a caption when content.isOther is true. The inner node
 * holds a label when content.labelRes is not null.
 */
package app.ui.lambdas

import app.claim.ClaimStep
import colors.Colors
import components.Components
import dimens.Dimens
import lu.pelralio.localmarket.R
import res.Strings

class ClaimStepLambda(val content: ClaimStep, val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The first argument is never read. The second must be the composer and the third an Int of
     * flag bits, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = u1.m_2.a
        return when (caseIndex) {
            0 -> {
                val composer = p2 as i1.t_2
                val changed = p3 as Int
                // Bit 0 of changed is the first argument. The second is false only when bits 0 and
                // 4 read exactly 16: changed = 0x10 gives (0x10 and 0x11) = 16, so false, while
                // 0x11 gives 17, so true.
                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    // This is the same call as in case 1. It passes null first and the trailing
                    // ints 0 and 1.
                    ClaimDetailComposables.stepCard(null, content, composer, 0, 1)
                    f0.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.elementSize))
                } else {
                    composer.T()
                }
                Unit
            }
            1 -> {
                val composer = p2 as i1.t_2
                val changed = p3 as Int
                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    ClaimDetailComposables.stepCard(null, content, composer, 0, 1)
                    f0.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.elementSize))
                } else {
                    composer.T()
                }
                Unit
            }
            else -> {
                val composer = p2 as i1.t_2
                val changed = p3 as Int
                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    // Only the outer node gets the padded modifier. The inner node further down is
                    // given the unpadded base modifier.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, Dimens.cardPadding)
                    val arrangement = f0.i.g(Dimens.cardContentSpacing)
                    val horizontalAlignment = u1.c_2.m
                    val columnPolicy = f0.q_2.a(arrangement, horizontalAlignment, composer, 0)
                    // The key hash and local map are taken before d0() so that they can be written
                    // into the node after it.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, paddedModifier)
                    val factory = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = s2.k_2.f
                    i1.b_2.o(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = s2.k_2.e
                    i1.b_2.o(composer, localMap, setLocals)
                    val setKeyHash = s2.k_2.g
                    // The key hash is written when S is set or when L() differs from keyHash. An
                    // unchanged hash with S unset skips the write.
                    if (composer.S || composer.L() != keyHash) {
                        j0.t_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = s2.k_2.d
                    i1.b_2.o(composer, materialized, setModifier)
                    // Z gets a different integer in each branch, so the two outcomes of isOther
                    // pass distinct keys. Both are followed by the same q(false).
                    if (content.isOther) {
                        composer.Z(-1099246372)
                        // The caption text comes from claim_filter_other and its style from field
                        // b of the value read through d1.j2_2.a.
                        Components.caption(
                            null, Strings.text(R.string.claim_filter_other, composer),
                            (composer.j(d1.j2_2.a) as d1.h2_2).b, Colors.filterOtherText, composer, 0, 1
                        )
                    } else {
                        composer.Z(-1104871446)
                    }
                    composer.q(false)
                    // The inner node reuses the outer node's horizontal alignment, factory and
                    // setters, but uses labelSpacing between its children.
                    val innerPolicy = f0.q_2.a(f0.i.g(Dimens.labelSpacing), horizontalAlignment, composer, 0)
                    val innerKeyHash = composer.T.hashCode()
                    val innerLocalMap = composer.l()
                    val innerMaterialized = u1.a_2.c(composer, modifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, innerPolicy, setMeasurePolicy)
                    i1.b_2.o(composer, innerLocalMap, setLocals)
                    if (composer.S || composer.L() != innerKeyHash) {
                        j0.t_2.y(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    i1.b_2.o(composer, innerMaterialized, setModifier)
                    val labelRes = content.labelRes
                    // When there is no label, only the Z key call runs. A present labelRes is
                    // converted with toInt() before the string lookup.
                    if (labelRes == null) {
                        composer.Z(85278682)
                    } else {
                        composer.Z(85278683)
                        d1.qc_2.b(
                            Strings.text(labelRes.toInt(), composer), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.j(d1.he_2.a) as d1.fe_2).h, composer, 0, 0, 131070
                        )
                    }
                    composer.q(false)
                    // There are two q(true) calls here, as many as the d0() calls above. Adding or
                    // removing a node changes that count.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.T()
                }
                Unit
            }
        }
    }
}
