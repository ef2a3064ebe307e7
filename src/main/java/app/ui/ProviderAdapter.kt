/*
 * Adapts a ValueReference to b2.t_2. a() reads the held b2.s_2's field a as a Long, and equality
 * and hashing follow the wrapped reference.
 */
package app.ui

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ProviderAdapter(val provider: ValueReference) : b2.t_2, FunctionAdapter {
    override fun a(): Long = (provider.get() as b2.s_2).a.toLong()

    override val functionDelegate: Function<*>
        get() = provider

    override fun hashCode(): Int =
        provider.hashCode()

    override fun equals(other: Any?): Boolean = when (other) {
        is b2.t_2 -> other is FunctionAdapter && provider == other.functionDelegate
        else -> false
    }
}
