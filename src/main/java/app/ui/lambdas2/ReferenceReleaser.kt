/*
 * Completion callback that, given an optional cause, clears the owner's current and pending values
 * and then decrements the holder's counter only when the counter's four-bit tag equals the
 * expected value. A compare-and-set loop retries until its write lands, writing the same value
 * back when the tag differs.
 */
package app.ui.lambdas2

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class ReferenceReleaser(
    val owner: ReleasableRef,
    val holder: BankAccount,
    val expected: Ref.IntRef
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        owner.current = null
        owner.pending = null

        val counter: AtomicInteger = holder.counter
        // Decrement only while the tag in bits 27..30 still matches
        while(true) {
            val get = counter.get()

            // For example, a counter of 0x18000005 gives tag 3, and the decrement happens only if
            // expected.element is 3.
            val c = get ushr 27 and 15
            val next = if(c == expected.element) {
                get - 1
            } else {
                get
            }

            if(counter.compareAndSet(get, next)) {
                break
            }
        }
    }
}
