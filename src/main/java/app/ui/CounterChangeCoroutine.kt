package app.ui

import androidx.compose.foundation.pager.PagerState as PagerController

/**
 * Kinds 0 and 1 step one page relative to the current page. Any other kind jumps straight to page.
 */
class CounterChangeCoroutine private constructor(
    val kind: Int,
    val pagerState: PagerController,
    val page: Int,
) : suspend (Any?) -> Any? {

    /** Moves the pager to [page]. */
    constructor(pagerState: PagerController, page: Int) : this(2, pagerState, page)

    /** Kind 0 animates to the next page, kind 1 to the previous one. */
    constructor(kind: Int, pagerState: PagerController) : this(kind, pagerState, 0)

    override suspend fun invoke(receiver: Any?): Any? {
        when (this.kind) {
            0 -> try {
                // From page 4, kind 0 targets 5 and kind 1 targets 3. From page 0, kind 1 targets
                // -1.
                val target = pagerState.currentPage + 1
                pagerState.animateScrollToPage(target)
            } catch (e: IllegalArgumentException) {
                // The page change is dropped when the pager rejects it.
            }

            1 -> try {
                val target = pagerState.currentPage - 1
                pagerState.animateScrollToPage(target)
            } catch (e: IllegalArgumentException) {
                // The page change is dropped when the pager rejects it.
            }

            else -> pagerState.scrollToPage(this.page)
        }
        // Always Unit, whether the page moved or the change was dropped.
        return Unit
    }
}
