/*
 * Provides suspend helpers. One scrolls a lazy list to a given year and month. Five loaders each
 * emit a cached profile or collect a fresh load. A frame loop drives an animation until it reports
 * that it is finished.
 */
package app.ui

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos
import app.animation.AnimationDriver
import app.flow.NatureEventCollector
import app.flow.RiskState
import app.flow.RiskViewModel
import app.flows.ContactItem
import app.flows.ContactItemState
import app.flows.StateCollector as FlowsStateCollector
import app.identity.EventCollector
import app.identity.IdentityState
import app.identity.IdentityViewModel
import app.internal.CalendarMonth
import app.lazy2.ErrorMapper
import app.lazy2.ErrorMapperState
import app.lazy2.StateCollector
import app.ui.screens.ActionCollector
import app.ui2.ClaimTabHost
import app.ui2.ClaimTabState
import app.util2.SharedHelpers
import kotlinx.coroutines.Job
import com.airbnb.lottie.compose.LottieCancellationBehavior

// 연도와 월로 목록 위치를 계산해 스크롤
suspend fun scrollToMonth(listState: LazyListState, year: Int, yearRange: IntRange, month: CalendarMonth) {
    // Counts twelve items per year from the start of the range, with months counted from 1. Two
    // years in at month 3 gives 2 * 12 + 3 - 1 = 26.
    listState.scrollToItem((year - yearRange.first) * 12 + month.month - 1)
}

/**
 * Emits a state built from the cached profile if one exists. Otherwise it collects the
 * repository's load into a collector built from this host and 0. The other four stage functions
 * follow the same pattern with their own types.
 */
suspend fun ClaimTabHost.runStageOne() {
    // Reading the profile once into a local keeps the null check and the emitted value the same.
    val cached = SharedHelpers.cachedProfile
    if (cached != null) sink.emit(ClaimTabState(cached)) else repository.load().collect(ActionCollector(this, 0))
}

suspend fun RiskViewModel.runStageTwo() {
    val cached = SharedHelpers.cachedProfile
    if (cached != null) sink.emit(RiskState(cached)) else repository.load().collect(NatureEventCollector(this, 0))
}

suspend fun ErrorMapper.runStageThree() {
    val cached = SharedHelpers.cachedProfile
    if (cached != null) sink.emit(ErrorMapperState(cached)) else repository.load().collect(StateCollector(this, 0))
}

suspend fun ContactItem.runStageFour() {
    val cached = SharedHelpers.cachedProfile
    if (cached != null) sink.emit(ContactItemState(cached)) else repository.load().collect(FlowsStateCollector(this, 0))
}

suspend fun IdentityViewModel.runStageFive() {
    val cached = SharedHelpers.cachedProfile
    if (cached != null) sink.emit(IdentityState(cached)) else repository.load().collect(EventCollector(this, 0))
}

// 프레임 콜백이 false 를 돌려줄 때까지 반복
suspend fun runRetryLoop(
    cancellationBehavior: LottieCancellationBehavior,
    startTask: Job,
    initialAttempts: Int,
    animatable: AnimationDriver
) {
    do {
        // This is re-evaluated on every pass, so the choice can change once startTask finishes.
        // Only OnIterationFinish with an inactive startTask uses initialAttempts, and every other
        // case uses Int.MAX_VALUE.
        val failedTries = when (cancellationBehavior) {
            LottieCancellationBehavior.OnIterationFinish -> if (startTask.isActive) Int.MAX_VALUE else initialAttempts
            else -> Int.MAX_VALUE
        }
        // Int.MAX_VALUE takes the infinite-animation frame wait, and so does an initialAttempts
        // equal to that value. Any other count waits for an ordinary frame. The loop ends when
        // onFrame returns false.
        val keepRunning = if (failedTries == Int.MAX_VALUE) {
            withInfiniteAnimationFrameNanos { frameNanos -> animatable.onFrame(failedTries, frameNanos) }
        } else {
            withFrameNanos { frameNanos -> animatable.onFrame(failedTries, frameNanos) }
        }
    } while (keepRunning)
}
