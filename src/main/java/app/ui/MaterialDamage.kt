/*
 * Runs exactly one suspending call on target, chosen by caseIndex; unlisted indices such as 5, 7,
 * 9 or negatives fall through to load.
 */
package ui

class MaterialDamage(
    val target: SuspendingSource,
    val caseIndex: Int,
) {
    // caseIndex picks which suspending operation of target this task runs
    suspend fun invokeSuspend() {
        when (caseIndex) {
            // Only index 0 consults isLoaded before choosing.
            0 ->
                if (!target.isLoaded) {
                    target.load()
                } else {
                    target.reload()
                }

            1, 3, 10, 12 ->
                target.refresh()

            2, 8, 11 ->
                target.sync()

            4, 6, 13 ->
                target.reload()

            else ->
                target.load()
        }
    }
}
