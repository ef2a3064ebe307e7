/*
 * Computes a value on demand, with kind choosing among a layout size, an HTTP/2 error report, an
 * array of named descriptors and a list-element callback. The Int a0 serves as the offset, stream
 * argument, array length or list index.
 */
package app.claim.ui

import com.google.android.gms.internal.measurement.e5
import app.schema2.g_2
import app.schema2.m_2
import java.io.IOException
import layoutstate.MeasuredLayout
import okhttp3.internal.http2.ErrorCode

/**
 * Deferred value producers selected by [kind].
 */
class LazyValueFactory : () -> Any {
    val kind: Int
    val a0: Int
    val a1: Any?
    val a2: Any?

    constructor(a0: Int, a1: String, a2: lk.y_2) {
        this.kind = 2
        this.a0 = a0
        this.a1 = a1
        this.a2 = a2
    }

    constructor(a1: Any?, a0: Int, kind: Int, a2: Any?) {
        this.kind = kind
        this.a1 = a1
        this.a0 = a0
        this.a2 = a2
    }

    constructor(a1: Function1<*, *>, a2: ArrayList<*>, a0: Int) {
        this.kind = 3
        this.a1 = a1
        this.a2 = a2
        this.a0 = a0
    }

    override fun invoke(): Any = when (kind) {
        0 -> {
            val density = a1 as o3.c_2
            // Adds a0 to measuredSize.j() before conversion: if j() returns 100 and a0 is 8,
            // density.o0 receives 108.
            o3.f_2(density.o0((a2 as MeasuredLayout).measuredSize.j() + a0))
        }
        1 -> {
            val connection = a1 as hp.p
            val errorCode = a2 as ErrorCode
            try {
                // An IOException here leads to connection.b with PROTOCOL_ERROR in both code
                // positions. Kind 1 returns Unit either way.
                connection.N.s(a0, errorCode)
            } catch (e: IOException) {
                val code = ErrorCode.PROTOCOL_ERROR
                connection.b(code, code, e)
            }
            Unit
        }
        2 -> {
            val name = a1 as String
            val descriptor = a2 as lk.y_2
            // Names each entry name + "." + descriptor.e[i]; a0 = 0 yields an empty array.
            arrayOfNulls<g_2>(a0).also { arr ->
                for (i in 0 until a0) {
                    arr[i] = e5.l(
                        name + "." + descriptor.e[i],
                        m_2.k,
                        emptyArray<g_2>(),
                    )
                }
            }
        }
        else -> {
            (a1 as (Any?) -> Any?).invoke((a2 as ArrayList<*>)[a0])
            Unit
        }
    }
}
