/*
 * Holds a set of one-argument lambdas picked by kind. Each casts p1 to the type its branch expects
 * and returns Unit, null or a computed value, so callers must pair each kind with a matching
 * argument or the cast throws. Branches read or set fields, wrap floats, and convert between a
 * pair of Floats and one Long packed from their raw bits. Any kind above 28 or below 0 takes the
 * last unpacking branch.
 */
package app.navigation

import android.content.Context
import android.content.ContextWrapper

import androidx.lifecycle.x0_2

import app.support.AppUtils

import body.EmptyBody

import navigation2.LoginRoute

import r5.c_2

import v5.e0_2
import v5.i
import v5.n0_2
import v5.o_2
import v5.u_2
import v5.w_2
import v5.x_2

import animation.core.r

import app.util5.a_2

import x.h_2
import x.k_2
import x.l_2
import x.p1_2
import x.t0_2

import kotlin.math.roundToLong

/** Single-argument callbacks, selected by [kind]. */
class UiCallbacks(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Passes a new UiCallbacks of kind 2, whose branch sets n0_2.a to true, along with
        // LoginRoute.
        0 -> {
            (p1 as e0_2).a(UiCallbacks(2), LoginRoute)
            Unit
        }
        1 -> {
            (p1 as n0_2).a = true
            Unit
        }
        2 -> {
            (p1 as n0_2).a = true
            Unit
        }
        3 -> {
            AppUtils.buildPopEnter(p1 as r)
        }
        4 -> {
            AppUtils.buildPopExit(p1 as r)
        }
        5 -> {
            (p1 as CharSequence).length
        }
        6 -> {
            (p1 as EmptyBody).value.length
        }
        7 -> {
            // Unwraps one layer of ContextWrapper and returns null for a context that is not a
            // wrapper; kind 8 is identical.
            val context = p1 as Context
            if (context is ContextWrapper) context.baseContext else null
        }
        8 -> {
            val context = p1 as Context
            if (context is ContextWrapper) context.baseContext else null
        }
        9 -> {
            p1 as c_2
            o_2()
        }
        10 -> {
            (p1 as w_2).t
        }
        11 -> {
            val destination = p1 as w_2
            if (destination is x_2) {
                val nodes = destination.w
                nodes.d(nodes.b)
            } else {
                null
            }
        }
        12 -> {
            (p1 as e0_2).b = true
            Unit
        }
        13 -> {
            p1 as String
            Unit
        }
        14 -> {
            a_2(x0_2.b(p1 as c_2))
        }
        15 -> {
            (p1 as i).w
        }
        16 -> {
            val destination = ((p1 as r).c() as i).s as w5.h_2
            w_2.v
            // Walks the destination hierarchy; the result is not used.
            for (node in u_2.b(destination)) {
            }
            null
        }
        17 -> {
            p1 as h_2?
            Unit
        }
        18 -> {
            val state = p1 as t0_2
            // x_3 is read before and after the d call, and the branch acts only when the value
            // changed.
            val previousDuration = state.x_3
            ((p1_2.b as Lazy<*>).value as s1.r).d(state, p1_2.a, state.y)
            val duration = state.x_3
            if (previousDuration != duration) {
                val animation = state.F
                if (animation != null) {
                    if (animation.a > duration) {
                        state.K()
                    } else {
                        animation.g = duration
                        if (animation.b == null) {
                            // Recomputed only while animation.b is null: (1 - e.a(0)) times the
                            // new x_3, rounded, so e.a(0) = 0.25 and x_3 = 2000 give 1500.
                            animation.h = ((1.0 - animation.e.a(0)) * state.x_3).roundToLong()
                        }
                    }
                } else if (duration != 0L) {
                    // With no animation, N is called only when x_3 changed to a non-zero value.
                    state.N()
                }
            }
            Unit
        }
        19 -> {
            (p1 as () -> Any?).invoke()
            Unit
        }
        20 -> {
            k_2(p1 as Float)
        }
        21 -> {
            // Widens the Int to Float before wrapping, so 3 becomes k_2(3.0f).
            k_2((p1 as Int).toFloat())
        }
        // Float.toInt truncates toward zero, so 2.9f gives 2 and -2.9f gives -2.
        22 -> {
            (p1 as k_2).a.toInt()
        }
        23 -> {
            k_2((p1 as o3.f_2).r)
        }
        24 -> {
            val a = (p1 as k_2).a
            o3.f_2(a)
        }
        25 -> {
            val packed = (p1 as o3.g_2).a
            // The upper 32 bits hold the first float and the lower 32 bits the second, so 1.0f and
            // 2.0f pack to 0x3F80000040000000.
            l_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
        }
        26 -> {
            val vector = p1 as l_2
            val high = vector.a.toRawBits().toLong()
            // The mask stops sign extension of a negative second float from overwriting the first
            // float's bits; kinds 25 and 26 undo each other, as do kinds 27 and 28.
            val packed = (vector.b.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
            o3.g_2(packed)
        }
        27 -> {
            val packed = (p1 as a2.e_2).a
            l_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
        }
        28 -> {
            val vector = p1 as l_2
            val high = vector.a.toRawBits().toLong()
            val packed = (vector.b.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
            a2.e_2(packed)
        }
        else -> {
            val packed = (p1 as a2.b_2).a
            l_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
        }
    }
}
