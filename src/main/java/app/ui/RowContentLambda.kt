/*
 * Acts as a two-argument composable body that casts its arguments to a composer and an int of
 * change flags, with switchIndex selecting what to emit. Indices 0 to 6 go through BoxImpl with
 * different modifiers and measure policies, composing content inside, while any other index hands
 * content to qc_2.a.
 */
package app.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement

class RowContentLambda(
    val switchIndex: Int,
    val content: (Any?, Any?) -> Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as i1.t_2
        val changed = (p2 as Number).toInt()
        when (switchIndex) {
            0 -> {
                // Q gets bit 0 of changed and whether the low two bits differ from 2: for changed
                // 2 the second argument is false, for 3 or 0 it is true. When Q returns false, T()
                // runs instead of emitting anything.
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // Index 0 combines u1.m_2.a with l_2.f through a_2.l, then chains a horizontal
                    // alignment element built from u1.c_2.m.
                    BoxImpl(
                        composer,
                        androidx.compose.foundation.layout.a_2.l(
                            u1.m_2.a,
                            l_2.f,
                        ).j(HorizontalAlignElement(u1.c_2.m),
                        ),
                        f0.m_2.d(u1.c_2.a, false),
                    )
                } else {
                    composer.T()
                }
                return Unit
            }

            1 -> {
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Index 1 starts from a weight of 1 with fill false, joined with l_2.g and the
                    // same alignment as index 0.
                    BoxImpl(
                        composer,
                        androidx.compose.foundation.layout.a_2.l(
                            LayoutWeightElement(1.0f, false),
                            l_2.g,
                        ).j(
                            HorizontalAlignElement(u1.c_2.m),
                        ),
                        f0.m_2.d(u1.c_2.a, false),
                    )
                } else {
                    composer.T()
                }
                return Unit
            }

            2 -> {
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Index 2 passes fill true and uses the weight element alone as the modifier.
                    BoxImpl(
                        composer,
                        LayoutWeightElement(1.0f, true),
                        f0.m_2.d(u1.c_2.a, false),
                    )
                } else {
                    composer.T()
                }
                return Unit
            }

            3 -> {
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // Index 3 differs only in its policy using u1.c_2.g; indices 4 to 6 below are
                    // identical and use u1.c_2.a.
                    BoxImpl(
                        composer,
                        u1.m_2.a,
                        f0.m_2.d(u1.c_2.g, false),
                    )
                } else {
                    composer.T()
                }
                return Unit
            }

            4 -> {
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    BoxImpl(
                        composer,
                        u1.m_2.a,
                        f0.m_2.d(u1.c_2.a, false),
                    )
                } else {
                    composer.T()
                }
                return Unit
            }

            5 -> {
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    BoxImpl(
                        composer,
                        u1.m_2.a,
                        f0.m_2.d(u1.c_2.a, false),
                    )
                } else {
                    composer.T()
                }
                return Unit
            }

            6 -> {
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    BoxImpl(
                        composer,
                        u1.m_2.a,
                        f0.m_2.d(u1.c_2.a, false),
                    )
                } else {
                    composer.T()
                }
                return Unit
            }

            else -> {
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // Here content goes straight to qc_2.a rather than into a box, with the
                    // c3.n0_2.a arguments passed as given.
                    qc_2.a(
                        c3.n0_2.a(
                            he_2.a(h1.i0_2.e, composer),
                            0L, 0L, null, null, 0L, 0L, null, 16744447,
                        ),
                        content,
                        composer,
                        0,
                    )
                } else {
                    composer.T()
                }
                return Unit
            }
        }

    }

    // Composes the content inside a box node with the given modifier and measure policy
    private fun BoxImpl(composer: i1.t_2, modifier: u1.p, measurePolicy: q2.n0_2) {
        // The hash is read before the node starts so it can be compared with L() further down.
        val hashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, modifier)
        val constructor = s2.k_2.b
        composer.d0()
        // When composer.S is set a node is created from the constructor via k; otherwise n0() is
        // called.
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        // Measure policy and local map are applied first, each through i1.b_2.o with its own
        // setter.
        i1.b_2.o(composer, measurePolicy, s2.k_2.f)
        i1.b_2.o(composer, localMap, s2.k_2.e)
        val setCompositeKeyHash = s2.k_2.g
        // The hash is only written on the S path or when L() no longer matches the value read at
        // the start.
        if (composer.S || composer.L() != hashCode) {
            j0.t_2.y(hashCode, composer, hashCode, setCompositeKeyHash)
        }
        i1.b_2.o(composer, materialized, s2.k_2.d)
        // content receives 0 as its change flags, and q(true) is the last call on the composer
        // after it.
        content.invoke(composer, 0)
        composer.q(true)
    }
}
