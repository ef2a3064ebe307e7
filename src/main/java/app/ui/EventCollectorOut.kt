package app.ui

// Kinds 0 and 1 of app/ui/EventCollector.kt's emit (Material3 date picker and text field
// internals under R8 names), moved out so that its kind 2 (the new claim's upload result) builds.

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        (value as Number).toInt()
        val pagerState = (first as h0.a0_2).e
        // The page index counts months. For example, page 27 gives yearOffset 2 and month 4 (27 %
        // 12 + 1), so the date is the first of April in range.first + 2.
        val yearOffset = pagerState.b.j() / 12
        val month = pagerState.b.j() % 12 + 1
        @Suppress("UNCHECKED_CAST")
        val onClick = second as (Long) -> Any?
        val calendarModel = third as g1.z_2
        val year = (fourth as IntRange).first + yearOffset
        val utcTimeMillis = (calendarModel as g1.b0_2).e(LocalDate.of(year, month, 1)).e
        onClick(utcTimeMillis)
      }
      1 -> {
        val focused = value as Boolean
        val fieldState = third as z0.p0_2
        val inputState = first as o0.r0_2
        // Only a focus gain while inputState.b() holds calls t. Losing focus, or any other case,
        // calls m.
        if (focused && inputState.b()) {
          o0.n0_2.t(second as h3.w_2, inputState, fieldState.m(), fourth as h3.k_2, fieldState.b)
        } else {
          o0.n0_2.m(inputState)
        }
      }
    }
  }
}
