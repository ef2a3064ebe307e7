/*
 * A single Function1 whose kind, fixed at construction, picks one of thirty branches in invoke,
 * and each branch casts the argument to the type it expects. Several kinds only return Unit, and
 * some return a constant or a field. A few rebuild TimePickerState or NavigationRailState from
 * saved values. From kind 21 on, and in the default, the code reads a config object from the
 * fh.b_2 builder's b field and registers handlers on the builder. Kinds 22 and 25 share the eh.r
 * config type: 22 clears its c flag and appends to its a list, and 25 reads c, a and b.
 */
package app.ui

import androidx.compose.material3.WideNavigationRailValue
import java.nio.charset.Charset
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.math.roundToInt
import kotlin.text.Charsets

class ConfigLambda(val kind: Int) : Function1<Any?, Any?> {
    // The first argument is ignored
    constructor(ignored: Any?, kind: Int) : this(kind)

    /**
     * Any kind without its own branch, negative or above 28, reaches the else branch. An argument
     * of the wrong type fails with ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val unit = Unit
            (p1 as a3.k_2).j(
                a3.v_2.w,
                unit
            )
            unit
        }

        1 -> Unit

        2 -> {
            a3.x_2.e(p1 as a3.z_2, 4)
            Unit
        }

        3 -> Unit

        4 -> Unit

        5 -> {
            // The cast only checks the type and throws ClassCastException for anything else; the
            // result is always true.
            p1 as ItemEntry
            true
        }

        6 -> {
            a3.v_2.l.a(p1 as a3.z_2, true as kotlin.Any?)
            Unit
        }

        7 -> Unit

        8 -> Unit

        9 -> {
            a3.x_2.h(p1 as a3.z_2)
            Unit
        }

        10 -> {
            a3.x_2.h(p1 as a3.z_2)
            Unit
        }

        11 -> {
            val unit = Unit
            (p1 as a3.k_2).j(
                a3.v_2.e,
                unit
            )
            unit
        }

        12 -> {
            // The list must have Int, Int and Boolean as its first three elements. A shorter list
            // throws IndexOutOfBoundsException, and a wrong element type throws
            // ClassCastException.
            val values = p1 as List<*>
            TimePickerState(
                values[0] as Int,
                values[1] as Int,
                values[2] as Boolean
            )
        }

        13 -> {
            a3.x_2.h(p1 as a3.z_2)
            Unit
        }

        14 -> Unit

        15 -> NavigationRailState(p1 as WideNavigationRailValue)

        16 -> (p1 as ap.i0_2).H

        17 -> (p1 as ap.i0_2).H

        18 -> Unit

        19 -> Unit

        20 -> false

        21 -> {
            val builder = p1 as fh.b_2
            val firstHandler = eh.d_2(3, null)
            builder.a(
                eh.b_2.t,
                firstHandler
            )
            val secondHandler = eg.v_2(2, null, 1)
            builder.a(
                eh.b_2.s,
                secondHandler
            )
            Unit
        }

        22 -> {
            val config = p1 as eh.r
            // Kind 25 reads this flag into the handler it builds from c, and it reads the list
            // this validator joins from config.a.
            config.c = false
            val validator = eh.g_2(2, null)
            config.a.add(validator)
            Unit
        }

        23 -> {
            val builder = p1 as fh.b_2
            val interceptor = eh.a_2(3, null)
            builder.a.y.g(
                oh.b_2.g,
                interceptor
            )
            Unit
        }

        24 -> {
            val builder = p1 as fh.b_2
            // This cast only asserts the config type, so a builder holding any other config throws
            // ClassCastException before the message is sent.
            builder.b as eh.l1_2
            eh.q_2.a()
                .e(
                    "The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved " +
                            "in memory by default for all non-streaming responses."
                )
            Unit
        }

        25 -> {
            val builder = p1 as fh.b_2
            val config = builder.b as eh.r
            val validators = si.e_2.O0(config.a)
            val handlers = si.e_2.O0(config.b)
            val flag = config.c
            // Four handlers are registered: one built from the c flag, one from the a list, and
            // two from the b list that differ only in their last argument, 0 or 1.
            val successCheck = c.n_2(flag, null)
            builder.a(
                fh.g_2.u,
                successCheck
            )
            val validation = eh.u_2(validators, null)
            builder.a(
                fh.g_2.t,
                validation
            )
            val firstHandler = eh.v_2(handlers, null, 0)
            builder.a(
                eh.b_2.w,
                firstHandler
            )
            val secondHandler = eh.v_2(handlers, null, 1)
            builder.a(
                eh.b_2.u,
                secondHandler
            )
            Unit
        }

        26 -> {
            val builder = p1 as fh.b_2
            val config = builder.b as eh.c0_2
            // Charsets with an explicit quality, then those without one
            val weighted = si.e_2.S0(config.b.toList(), eh.g0_2(1))
            val fallback = config.c
            // Collects the charsets in config.a that have no entry in the config.b quality map.
            // The loop below writes these to the header first, ahead of the weighted pairs.
            val unweighted = ArrayList<Any?>()
            for (item in config.a) {
                if (!config.b.containsKey(item as Charset)) {
                    unweighted.add(item)
                }
            }
            val sortedCharsets = si.e_2.S0(unweighted, eh.g0_2(0))
            val header = StringBuilder()
            for (charset in sortedCharsets as List<Charset>) {
                if (header.length > 0) {
                    header.append(",")
                }
                header.append(k2.c_2.O(charset))
            }
            for (pair in weighted as List<Pair<*, *>>) {
                val charset = pair.first as Charset
                val quality = (pair.second as Number).toFloat()
                if (header.length > 0) {
                    header.append(",")
                }
                val d = quality.toDouble()
                // check throws IllegalStateException for a quality outside 0 to 1, and that aborts
                // the whole setup before any handler is registered.
                check(0.0 <= d && d <= 1.0)
                // Rounds to two decimals. A quality of 0.333 gives 33.3, which rounds to 33 and
                // then 0.33, so the entry ends in ;q=0.33.
                val rounded = (100 * quality).roundToInt() / 100.0
                header.append(k2.c_2.O(charset) + ";q=" + rounded)
            }
            // With no charsets at all, the header holds only the fallback charset's text.
            if (header.length == 0) {
                header.append(k2.c_2.O(fallback))
            }
            val value = header.toString()
            // The charset handed on with the header is the first unweighted charset, else the
            // first weighted one, else Charsets.b.
            var charset = si.e_2.C0(sortedCharsets) as Charset?
            if (charset == null) {
                val pair = si.e_2.C0(weighted) as Pair<*, *>?
                charset = if (pair != null) pair.first as Charset? else null
                if (charset == null) {
                    charset = Charsets.b
                }
            }
            builder.a(
                eh.b_2.v,
                eh.e0_2(value, charset, null)
            )
            val fallbackHandler = eh.f0_2(fallback, null)
            builder.a(
                fh.g_2.w,
                fallbackHandler
            )
            Unit
        }

        27 -> {
            val builder = p1 as fh.b_2
            builder.b as eh.i0_2
            val handler = eh.a_2(builder, null, 2)
            builder.a(
                fh.g_2.t,
                handler
            )
            Unit
        }

        28 -> {
            val builder = p1 as fh.b_2
            val handler = eh.m0_2(builder, null)
            builder.a(
                eh.b_2.x,
                handler
            )
            Unit
        }

        else -> {
            val builder = p1 as fh.b_2
            val config = builder.b as eh.p0_2
            // All three of these config fields must be set before this runs. A null one throws
            // UninitializedPropertyAccessException naming the property, and no handler is
            // registered.
            val shouldRetry = config.a
                ?: throw UninitializedPropertyAccessException("lateinit property shouldRetry has not been initialized")
            val shouldRetryOnException = config.b
                ?: throw UninitializedPropertyAccessException("lateinit property shouldRetryOnException has not been initialized")
            val delayMillis = config.c
                ?: throw UninitializedPropertyAccessException("lateinit property delayMillis has not been initialized")
            val modifier = config.d
            val limit = config.f
            val delayer = config.e
            // The same limit feeds the counter registered under fh.g_2.s and the handler under
            // fh.g_2.t. That handler also gets the builder, both delay values and the modifier.
            val counter = eh.r0_2(limit, null)
            builder.a(
                fh.g_2.s,
                counter
            )
            val retry = eh.s0_2(
                shouldRetry,
                shouldRetryOnException,
                limit,
                delayMillis,
                delayer,
                builder,
                modifier,
                null
            )
            builder.a(
                fh.g_2.t,
                retry
            )
            Unit
        }
    }
}
