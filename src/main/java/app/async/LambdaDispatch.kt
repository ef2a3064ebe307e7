/*
 * invoke casts its single argument to whatever type the id expects and returns a result for that
 * case. Ids 4 to 9 work out deletion ranges around a selection. Id 10 rebuilds a ScrollerPosition,
 * 19 draws a dashed rounded outline, 11 expands a styled range, 14 queries text-processing
 * activities, and the default case configures a navigation builder. The only state is id, and an
 * argument of the wrong type for the id throws ClassCastException.
 */
package app.async

import android.content.Context
import android.content.Intent
import android.graphics.DashPathEffect
import androidx.compose.foundation.gestures.Orientation
import kotlin.text.MatchResult
import lu.pelralio.localmarket.navigation.TopLevelDestination
import kotlin.jvm.functions.Function1

// Runs one of several small lambda bodies, chosen by id.
class LambdaDispatch(
    val id: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes the id at 13.
     */
    constructor(store: oe.b_2) : this(13)

    override fun invoke(p1: Any?): Any? =
        when (id) {
            25 -> {
                // Returns at most the last character of the matched text.
                val passkeyDomain = "${(p1 as MatchResult).value.takeLast(1)}"
                passkeyDomain
            }

            23 -> {
                // Calls each listener in s1.l_2.i while holding the monitor on s1.l_2.c.
                synchronized(s1.l_2.c) {
                    s1.l_2.i.forEach { (it as Function1<Any?, Any?>).invoke(p1) }
                }
                Unit
            }

            10 -> {
                // Expects a two-element list: index 1 is true for vertical orientation, and index
                // 0 is the float offset.
                ScrollerPosition(
                    if ((p1 as List<Any?>)[1] as Boolean) {
                        Orientation.Vertical
                    } else {
                        Orientation.Horizontal
                    },
                    p1[0] as Float,
                )
            }

            7 -> {
                // Forward distance from the low 32 bits of f to the offset from d(). For example,
                // d() of 15 with a low half of 10 gives h3.e_2(0, 5), and a null d() gives null.
                val endBound = (p1 as z0.f0_2).d()?.let { endBound ->
                    (endBound.toInt() - (p1.f and 0xffffffffL).toInt())
                        .let { h3.e_2(0, it) }
                }
                endBound
            }

            8 -> {
                // Backward distance from the offset returned by c() to the low half of f. Like
                // case 4, it puts the distance in the first argument.
                val prevEnd = (p1 as z0.f0_2).c()?.let { prevEnd ->
                    ((p1.f and 0xffffffffL).toInt() - prevEnd.toInt())
                        .let { h3.e_2(it, 0) }
                }
                prevEnd
            }

            6 -> {
                // Backward distance from e() to the low half of f, also placed in the first
                // argument.
                val startBound =
                    (p1 as z0.f0_2).e()?.let { startBound ->
                        h3.e_2(
                            (p1.f and 0xffffffffL).toInt() - startBound.toInt(),
                            0,
                        )
                    }
                startBound
            }

            9 -> {
                // Forward distance from the low half of f to b(). Like case 5, it puts the
                // distance in the second argument.
                val prevStart =
                    (p1 as z0.f0_2).b()?.let { prevStart ->
                        h3.e_2(
                            0,
                            prevStart.toInt() - (p1.f and 0xffffffffL).toInt(),
                        )
                    }
                prevStart
            }

            26 -> {
                (p1 as v5.e0_2).a(sn.f_2(1), vn.a_2)
                Unit
            }

            13 -> {
                oe.b_2::class.i()
                android.os.Process.myPid()
                d5.b_2(true)
            }

            // Deletes forward up to the next break after the selection end.
            5 -> {
                val selection = p1 as z0.f0_2
                val followingOffset =
                    findFollowingBreak((selection.f and 0xffffffffL).toInt(), selection.g.s)
                if (followingOffset != -1) {
                    h3.e_2(0, followingOffset - (selection.f and 0xffffffffL).toInt())
                } else {
                    null
                }
            }

            // Deletes backward to the previous break (or code point) before the selection end.
            4 -> {
                val selection = p1 as z0.f0_2
                val text = selection.g.s
                val end = (selection.f and 0xffffffffL).toInt()
                // An end of 0 gives null. With no helper, or a negative helper result, it steps
                // back one code point: an end of 5 just after a surrogate pair at 3 and 4 steps to
                // 3, giving h3.e_2(2, 0).
                val precedingOffset =
                    if (end > 0) {
                        val breakHelper = precedingBreakHelper()
                        if (breakHelper == null) {
                            Character.offsetByCodePoints(text, end, -1)
                        } else {
                            breakHelper.b(end - 1, text).let { offset ->
                                if (offset < 0) Character.offsetByCodePoints(text, end, -1) else offset
                            }
                        }
                    } else {
                        -1
                    }
                if (precedingOffset != -1) {
                    h3.e_2((selection.f and 0xffffffffL).toInt() - precedingOffset, 0)
                } else {
                    null
                }
            }

            14 -> {
                // Keeps text/plain ACTION_PROCESS_TEXT handlers from this app's own package, plus
                // exported ones that need no permission or a permission this context holds (0 is
                // PERMISSION_GRANTED). The result is the filtered list.
                val hasValidProcessTextActivity =
                    (p1 as Context).packageManager.queryIntentActivities(
                        Intent()
                            .setAction(Intent.ACTION_PROCESS_TEXT)
                            .setType("text/plain"),
                        0,
                    )
                        .filter {
                            p1.packageName == it.activityInfo.packageName ||
                                (
                                    it.activityInfo.exported && (
                                        it.activityInfo.permission == null ||
                                            p1.checkSelfPermission(it.activityInfo.permission!!) == 0
                                        )
                                    )
                        }
                hasValidProcessTextActivity
            }

            // Ids 3, 2, 1, 0 and 24 do nothing and return Unit.
            3 -> Unit

            2 -> Unit

            1 -> Unit

            0 -> Unit

            24 -> Unit

            12 -> {
                (p1 as a3.k_2).j(
                    a3.v_2.z,
                    Unit,
                )
                Unit
            }

            // Returns the argument unchanged.
            21 -> p1
            20 -> r1.e_2(p1 as Map<String?, String?>)
            19 -> {
                val drawScope = p1 as d2.d_2
                // Every length passes through drawScope.A: a stroke of 2, a dash pattern of 8 on
                // and 8 off, and a corner radius of 4.
                val strokeWidth = drawScope.A(2f)
                val dashLength = 8f
                val intervals = floatArrayOf(drawScope.A(dashLength), drawScope.A(dashLength))
                val stroke = d2.h_2(strokeWidth, 0f, 0, 0, b2.i(DashPathEffect(intervals, 0f)), 14)
                val radius = drawScope.A(4f)
                // the same value is packed into both 32-bit halves
                val packedRadius =
                    (radius.toRawBits().toLong() and 0xffffffffL) or (radius.toRawBits().toLong() shl 32)
                d2.d_2.z(drawScope, ym.a_2.t, 0L, 0L, packedRadius, stroke, 230)
                Unit
            }

            // Ids 18, 17, 16 and 15 each forward to a different lp.g_2 function, and ids 27 and 28
            // repeat the calls of 15 and 16.
            18 -> lp.g_2.n(p1 as w.r)
            17 -> lp.g_2.m(p1 as w.r)
            16 -> lp.g_2.O(p1 as w.r)
            15 -> lp.g_2.N(p1 as w.r)
            11 -> {
                // If any of the link style slots a to d is set, a second range is added over the
                // same offsets b and c. It uses style a, or a new c3.f0_2 when a is null.
                // Otherwise the array holds only the original range.
                val range = p1 as c3.f_2
                val item = range.a
                if (item is c3.m_2) {
                    val linkStyles = item.a()
                    if (linkStyles != null &&
                        (
                            linkStyles.a != null ||
                                linkStyles.b != null ||
                                linkStyles.c != null ||
                                linkStyles.d != null
                            )
                    ) {
                        val style = (range.a as c3.m_2).a()?.a ?: c3.f0_2()
                        oa.g_2.p(arrayOf(range, c3.f_2(style, range.b, range.c)))
                    } else {
                        oa.g_2.p(arrayOf(range))
                    }
                } else {
                    oa.g_2.p(arrayOf(range))
                }
            }

            22 -> {
                // A null value gives just the key: ("page", null) becomes page and ("page", 2)
                // becomes page=2.
                val pair = p1 as Pair<*, *>
                val key = pair.first as String
                val value = pair.second
                if (value == null) key else "$key=$value"
            }

            27 -> lp.g_2.N(p1 as w.r)
            28 -> lp.g_2.O(p1 as w.r)

            else -> {
                // Any id not listed falls here. It sets g to the HOME destination route and d to
                // -1, then overwrites e with true and copies f from a fresh v5.n0_2.
                val builder = p1 as v5.e0_2
                builder.g = pm.e_2(TopLevelDestination.HOME.stringValue)
                builder.d = -1
                builder.e = false
                val popUpToBuilder = v5.n0_2()
                popUpToBuilder.a = true
                builder.e = popUpToBuilder.a
                builder.f = popUpToBuilder.b
                Unit
            }
        }
}
