/*
 * Converts an input through density and writes the result to stateHolder, with caseIndex picking
 * the rule. Cases 0 and 1 keep the larger of the stored and new value, and cases 2 to 6 overwrite
 * it. Case 7 returns a MagnifierElement instead of writing, and the last case stores a converted
 * pair packed into o3.l_2.
 */
package app.claim.form

class OffsetStateUpdater(val density: o3.c_2, val stateHolder: i1.g1_2<kotlin.Any?>, val caseIndex: Int) : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> {

    override fun invoke(value: kotlin.Any?): kotlin.Any? {
        return when (caseIndex) {
            0 -> {
                val packed = (value as o3.l_2).a
                // Only the low 32 bits of packed are converted: 300 in the high half and 200 in
                // the low half yields density.o0(200).
                val dp = density.o0(((packed and 0xFFFFFFFFL).toInt()))
                val state = stateHolder
                // Only grow the stored height
                if (dp.compareTo((state.value as o3.f_2).r) > 0) {
                    state.value = o3.f_2(dp)
                }
                kotlin.Unit
            }
            1 -> {
                val state = stateHolder
                val current = (state.value as o3.f_2?)

                // A null state counts as 0 before the max is taken.
                val dp = current?.r ?: 0.0f
                val childCoordinates = value as q2.x_2
                val min = density.o0(((childCoordinates.M() and 0xFFFFFFFFL).toInt()))

                val max = Math.max(dp, min)

                state.value = o3.f_2(max)
                kotlin.Unit
            }
            2 -> {
                val childCoordinates = value as q2.x_2
                val dp = density.o0(((childCoordinates.M() and 0xFFFFFFFFL).toInt()))

                stateHolder.value = o3.f_2(dp)
                kotlin.Unit
            }
            3 -> {
                val childCoordinates = value as q2.x_2
                val dp = density.o0(((childCoordinates.M() and 0xFFFFFFFFL).toInt()))

                stateHolder.value = o3.f_2(dp)
                kotlin.Unit
            }
            4 -> {
                val childCoordinates = value as q2.x_2
                val dp = density.o0(((childCoordinates.M() and 0xFFFFFFFFL).toInt()))

                stateHolder.value = o3.f_2(dp)
                kotlin.Unit
            }
            5 -> {
                val childCoordinates = value as q2.x_2
                val dp = density.o0(((childCoordinates.M() and 0xFFFFFFFFL).toInt()))

                stateHolder.value = o3.f_2(dp)
                kotlin.Unit
            }
            6 -> {
                val childCoordinates = value as q2.x_2
                val dp = density.o0(((childCoordinates.M() and 0xFFFFFFFFL).toInt()))

                stateHolder.value = o3.f_2(dp)
                kotlin.Unit
            }
            7 -> {
                val onClick = value as kotlin.jvm.functions.Function0<*>

                val sourceCenter = b0.x_2(9, onClick)

                // The element's listener is a case-8 updater sharing this density and stateHolder,
                // and the element itself is returned instead of Unit.
                val sizeListener = OffsetStateUpdater(density, stateHolder, 8)

                val magnifierKey: a3.y_2 = z.t0_2.a

                androidx.compose.foundation.MagnifierElement(sourceCenter, sizeListener, z.c1_2.a)
            }
            else -> {
                val p = (value as o3.h_2).a
                val yPx = density.P(o3.h_2.b(p))
                val xPx = density.P(o3.h_2.a(p))

                // x fills the low 32 bits, masked so a negative x cannot spill into y, and y fills
                // the high 32 bits: x = 3 and y = 5 give 5 × 2^32 + 3 = 21474836483.
                stateHolder.value = o3.l_2((((xPx.toLong() and 0xFFFFFFFFL) or (yPx.toLong() shl 32))))
                kotlin.Unit
            }
        }
    }
}
