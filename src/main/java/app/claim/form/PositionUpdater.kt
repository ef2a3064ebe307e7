package app.claim.form

class PositionUpdater(val density: o3.c_2, val offsetState: i1.g1_2<o3.f_2>, val sizeState: i1.g1_2<o3.f_2>, val caseIndex: Int) : kotlin.jvm.functions.Function1<q2.x_2, kotlin.Unit> {

    override fun invoke(childCoordinates: q2.x_2) {
        when (caseIndex) {
            0 -> {
                // The low 32 bits of M() are taken as height and the high 32 as width, so
                // 0x0000012C000000C8 gives width 300 and height 200.
                val height = (childCoordinates.M() and 0xFFFFFFFFL).toInt()
                offsetState.value = o3.f_2(density.o0(height))
                val width = (childCoordinates.M() shr 32).toInt()
                sizeState.value = o3.f_2(density.o0(width) - 20)
            }
            // Cases 1 and else are identical: they add 16 to the height and take 12 from the
            // width, where case 0 takes 20.
            1 -> {
                val height = (childCoordinates.M() and 0xFFFFFFFFL).toInt()
                offsetState.value = o3.f_2(density.o0(height) + 16)
                val width = (childCoordinates.M() shr 32).toInt()
                sizeState.value = o3.f_2(density.o0(width) - 12)
            }
            else -> {
                val height = (childCoordinates.M() and 0xFFFFFFFFL).toInt()
                offsetState.value = o3.f_2(density.o0(height) + 16)
                val width = (childCoordinates.M() shr 32).toInt()
                sizeState.value = o3.f_2(density.o0(width) - 12)
            }
        }
    }
}
