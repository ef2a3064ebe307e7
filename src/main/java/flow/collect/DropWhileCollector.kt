/*
 * Drops leading values while the predicate holds, then forwards the first rejected value and every
 * later one downstream.
 */
package flow.collect

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 丢弃开头满足 [predicate] 的元素；第一个不满足的元素出现后，它和之后的所有元素都发送给 [downstream]。
 */
internal class DropWhileCollector(val done: Ref.BooleanRef,val downstream: FlowCollector<Any?>,val predicate: suspend (it: Any?) -> Boolean): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (!done.element) {
            if (predicate(value)) return
            // Once set, the predicate is skipped: with x < 3, input 1, 2, 5, 1 emits 5, 1.
            done.element = true
        }
        downstream.emit(value)
    }
}
