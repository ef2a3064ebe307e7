/*
 * A single class implements many small interfaces, and the constructor's kind picks what several
 * overrides return. For b, kind 4 gives an x_2 and every other kind gives a SHA-256 digest wrapped
 * in q8.f_2. For m, kind picks one of four empty collection types, and for p, kind 5 checks the
 * two module versions in a different order. Many other overrides are empty or return fixed values.
 * The companion object holds standalone helpers for Base64 and hex decoding, UTF-8 wrapping,
 * swapping observers on the current s1.f_2 snapshot, and a signed piecewise-linear lookup.
 */
package app.util3

import android.content.Context
import android.graphics.Bitmap
import com.google.crypto.tink.shaded.protobuf.a0_2
import com.google.firebase.components.ComponentRegistrar
import claims.ui.t1_2
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.text.Charsets
import app.ui.holder.x_2
import q4.v_2
import qf.n_2
import qp.i
import s1.z_2
import s8.p
import s8.q_2
import sd.l_2

open class MultiFactory(@JvmField val kind: Int) :
    BankAccount,
    ne.a_2,
    i9.a_2,
    oa.d_2, p8.a_2, rc.g_2, v_2, n_2, a0_2, l_2, r5.b_2, q_2, fa.g_2, vp.a_2 {

    /**
     * A new digest is created on every call, so callers never share MessageDigest state.
     */
    override fun b(): Any = when (kind) {
        4 -> x_2()
        else -> try {
            q8.f_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // The checked exception is rethrown unchecked so the override needs no throws clause.
            throw RuntimeException(e)
        }
    }

    /**
     * The object that factory.b returns for the s8.f_2 and InputStream type pair is wrapped in
     * t8.b_2.
     */
    override fun c(factory: s8.v_2): p =
        t8.b_2(factory.b(s8.f_2::class.java, InputStream::class.java))

    override fun a(level: Int) {
    }

    override fun clear() {
    }

    override fun d(): Any =
        rc.n_2("IntegrityService")

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun e(transformation: String, provider: Provider?): Any = if (provider == null) {
        Cipher.getInstance(transformation)
    } else {
        Cipher.getInstance(transformation, provider)
    }

    override fun f(map: Map<*, *>) {
    }

    /**
     * Both g and i allocate a fresh bitmap with no reuse, and j is the matching release.
     */
    override fun g(
        width: Int,
        height: Int,
        config: Bitmap.Config,
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun h(item: ta.c_2) {
    }

    override fun i(
        width: Int,
        height: Int,
        config: Bitmap.Config,
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun j(bitmap: Bitmap) {
        // After recycle the bitmap's pixels are freed and it must not be drawn or read again.
        bitmap.recycle()
    }

    override fun k(): Boolean = true

    override fun l(): Map<*, *>? = null

    override fun o() {
    }

    override fun onScrollLimit(
        inputDeviceId: Int,
        source: Int,
        axis: Int,
        isStart: Boolean,
    ) {
    }

    override fun onScrollProgress(
        inputDeviceId: Int,
        source: Int,
        axis: Int,
        deltaInPixels: Int,
    ) {
    }

    /**
     * Kind 14 gives an insertion-ordered set, 15 a list, 16 a thread-safe map, and every other
     * kind an insertion-ordered map.
     */
    override fun m(): Any = when (kind) {
        14 -> LinkedHashSet<Any>()
        15 -> ArrayList<Any>()
        16 -> ConcurrentHashMap<Any, Any>()
        else -> LinkedHashMap<Any, Any>()
    }

    // Keeps the first and last 512 frames of an overly long stack trace.
    override fun n(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer come back as the same array instance, not a copy.
        if (elements.size <= 1024) return elements
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        // For 3000 frames this copies elements 2488 to 2999 into slots 512 to 1023.
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        // The two copies fill all 1024 slots, so no nulls remain and the cast holds.
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    override fun p(
        context: Context,
        moduleId: String,
        versions: oa.b_2,
    ): oa.c_2 = when (kind) {
        // The value from g is checked first: if it is nonzero, c becomes 1 and f is never called,
        // so a keeps its default. Otherwise a nonzero f sets c to -1, and when both are zero c
        // keeps its default.
        5 -> {
            oa.c_2().apply {
                b = versions.g(context, moduleId, true)
                if (b != 0) {
                    c = 1
                } else {
                    a = versions.f(context, moduleId)
                    if (a != 0) {
                        c = -1
                    }
                }
            }
        }

        else -> {
            // Both values are always read here. For example, a=3 and b=5 gives c=1, while a=5 and
            // b=5 gives -1 because ties favour a.
            oa.c_2().apply {
                a = versions.f(context, moduleId)
                b = versions.g(context, moduleId, true)
                c = if (a == 0 && b == 0) 0
                else if (a >= b) -1 else 1
            }
        }
    }

    override fun shutdown() {
    }

    /**
     * Components with a non-null a are rebuilt as yd.b_2 with the same fields except that the
     * sixth becomes ef.f_2(3, it, component). Components with a null a pass through unchanged, and
     * the list order is kept.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<Any> =
        registrar.components.map { component ->
            component.a?.let {
                yd.b_2(
                    it,
                    component.b,
                    component.c,
                    component.d,
                    component.e,
                    ef.f_2(3, it, component),
                    component.g,
                )
            } ?: component
        }

    companion object {
        @JvmStatic
        fun decodeBase64(
            s: String,
        ): i? {
            val len1 = s.length
            var len2 = len1
            // Trailing '=' padding and whitespace are stripped from the end before decoding.
            while (true) {
                if (len2 <= 0) {
                    len2 = 0
                    break
                }
                val c1 = s[len2 - 1]
                if (c1 != '=' && c1 != '\n' && c1 != '\r' && c1 != ' ' && c1 != '\t') {
                    break
                }
                len2--
            }

            // The buffer is sized at 6 bits per remaining character. Whitespace inside the string
            // makes it oversize, which the final copy trims. For "TWE=", len2 is 3, so the buffer
            // holds 2 bytes.
            val out = ByteArray((len2.toLong() * 6L / 8L).toInt())
            var index = 0
            var p = 0
            var bitCount = 0
            var word = 0

            while (index < len2) {
                val c = s[index]

                // Both the standard alphabet ('+', '/') and the URL-safe alphabet ('-', '_') are
                // accepted. Whitespace is skipped anywhere, and any other character, including an
                // '=' before the end, makes the result null.
                val bits: Int =
                    when (c.code) {
                        in 'A'.code..'Z'.code -> c.code - 65
                        in 'a'.code..'z'.code -> c.code - 97 + 26
                        in '0'.code..'9'.code -> c.code - 48 + 52
                        '+'.code, '-'.code -> 62
                        '/'.code, '_'.code -> 63
                        '\n'.code, '\r'.code, ' '.code, '\t'.code -> {
                            index++
                            continue
                        }

                        else -> return null
                    }

                // The word is never reset. Older bits shift out of the Int, and only the low 24
                // bits are read when four characters complete.
                word = word shl 6 or bits
                bitCount++
                if (bitCount % 4 == 0) {
                    out[p++] = (word shr 16).toByte()
                    out[p++] = (word shr 8).toByte()
                    out[p++] = word.toByte()
                }

                index++
            }

            // One leftover character holds only 6 bits, which is no whole byte, so the input is
            // invalid. Two characters give 12 bits, whose top 8 form one byte. Three characters
            // give 18 bits, which are shifted to 24 to yield two bytes. For example, "TWE" gives
            // T=19, W=22, E=4, word 79236, shifted 5071104, giving the bytes 77 and 97.
            val teeth = bitCount % 4
            when (teeth) {
                1 -> return null
                2 -> out[p++] = (word shl 12 shr 16).toByte()
                3 -> {
                    word = word shl 6
                    out[p++] = (word shr 16).toByte()
                    out[p++] = (word shr 8).toByte()
                }
            }

            // The buffer is copied only when fewer bytes were written than allocated.
            val decoded = if (p == out.size) out else out.copyOf(p)
            return decoded.let(::i)
        }

        @JvmStatic
        fun decodeHex(
            s: String,
        ): i {
            // Odd lengths are rejected before any digits are read.
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $s")
            }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // For pair i, character 2i supplies the high four bits and character 2i+1 is added
                // as the low part.
                val d1 = t1_2.J(s[i * 2]) shl 4
                val d2 = t1_2.J(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return result.let(::i)
        }

        @JvmStatic
        fun fromString(
            t: String,
        ): i {
            val byteStr = i(t.toByteArray(Charsets.UTF_8))
            // The source string is stored on the result alongside its UTF-8 bytes.
            byteStr.t = t
            return byteStr
        }

        @JvmStatic
        fun currentSnapshot(): s1.f_2? = s1.l_2.b.o() as s1.f_2?

        @JvmStatic
        fun nonObservingSnapshot(current: s1.f_2?): s1.f_2 {
            // A z_2 or s1.a0_2 whose owner field equals q1.g_2.b() is reused in place with its
            // read observer cleared. Any other snapshot gets a new child from s1.l_2.h with no
            // observer, on which j is called before it is returned.
            if (current is z_2 && current.t == q1.g_2.b()) {
                current.r = null
                return current
            }

            if (current is s1.a0_2 && current.i == q1.g_2.b()) {
                current.h = null
                return current
            }

            val snapshot = s1.l_2.h(current, null, false)
            snapshot.j()
            return snapshot
        }

        @JvmStatic
        fun withSnapshot(
            function: Function0<Any?>,
            function1: Function1<Any, Unit>?,
        ): Any? {
            // Without an observer the function simply runs in the current context.
            if (function1 == null) {
                return function.invoke()
            } else {
                val current = s1.l_2.b.o() as s1.f_2?

                if (current is z_2 && current.t == q1.g_2.b()) {
                    // The current read observer is replaced by one that s1.l_2.l combines with
                    // function1, and the finally block restores both fields even if the function
                    // throws.
                    val previousReadObserver = current.r
                    val previousWriteObserver = current.s

                    try {
                        current.r = s1.l_2.l(function1, previousReadObserver, true)
                        current.s = previousWriteObserver
                        return function.invoke()
                    } finally {
                        current.r = previousReadObserver
                        current.s = previousWriteObserver
                    }
                }

                // A non-null snapshot that is not an s1.b_2 makes its own child through u.
                // Otherwise a new z_2 is built, with the s1.b_2 as parent or with no parent.
                val snapshot = if (current !is s1.b_2 && current != null) {
                    current.u(function1)
                } else {
                    z_2(
                        if (current is s1.b_2) current else null,
                        function1,
                        null,
                        true,
                        false,
                    )
                }

                // The nested finally blocks call q with j's previous value before c, and c runs
                // even if the function or q throws.
                try {
                    val previous = snapshot.j()

                    try {
                        return function.invoke()
                    } finally {
                        s1.f_2.q(
                            previous,
                        )
                    }
                } finally {
                    snapshot.c()
                }
            }
        }

        @JvmStatic
        fun fromBytes(
            byteCount: Int,
            data: ByteArray,
        ): i {
            // -1234567890 stands for "the whole array"
            val count = if (byteCount == -1234567890) data.size else byteCount
            // The count, with data.size and offset 0, goes to qp.b_2.e before the first count
            // bytes are taken by ma.a_2.C.
            qp.b_2.e(data.size, 0, count)
            return i(ma.a_2.C(data, 0, count))
        }

        @JvmStatic
        fun applyObserver(
            previous: s1.f_2?,
            snapshot: s1.f_2,
            observer: Function1<Any, Unit>?,
        ) {
            // When the same snapshot instance is passed back, only its observer field is reset.
            // Only z_2 and s1.a0_2 may be reused this way, and any other type throws.
            if (previous === snapshot) {
                when (previous) {
                    is z_2 -> {
                        previous.r = observer
                    }

                    is s1.a0_2 -> {
                        previous.h = observer
                    }

                    else -> {
                        throw IllegalStateException("Non-transparent snapshot was reused: $previous".toString())
                    }
                }
                return
            }

            // For a distinct snapshot the order is q with previous first, then c on the snapshot.
            s1.f_2.q(previous)
            snapshot.c()
        }

        // Piecewise-linear lookup of |value| in xRef -> yRef, keeping the sign of value.
        @JvmStatic
        fun interpolate(
            value: Float,
            xRef: FloatArray,
            yRef: FloatArray,
        ): Float {
            val magnitude = abs(value)
            // The sign is -1, 0 or 1, so a zero input yields zero on every branch.
            val index = Math.signum(value)
            // binarySearch requires xRef to be sorted ascending; a negative result encodes the
            // insertion point.
            val insertionIndex = Arrays.binarySearch(xRef, magnitude)

            if (insertionIndex >= 0) {
                val result = yRef[insertionIndex]

                return index * result
            } else {
                val index1 = insertionIndex.inv()
                val endIndex = index1 - 1

                // Beyond the last x, the line from the origin through the last point is extended.
                // With xRef [1,2], yRef [10,30] and value -4, the result is 30/2 * -4 = -60.
                if (endIndex >= xRef.size - 1) {
                    val maximum = xRef[xRef.size - 1]
                    val output = yRef[xRef.size - 1]

                    return if (maximum == 0.0f) 0.0f else output / maximum * value
                } else {
                    val startX: Float
                    val endX: Float
                    val startY: Float
                    val endY: Float

                    // Below the first x, interpolation starts from (0,0). For value 0.5 with a
                    // first point (1,10), the result is 5.
                    if (endIndex == -1) {
                        endX = xRef[0]
                        endY = yRef[0]
                        startX = 0.0f
                        startY = 0.0f
                    } else {
                        startX = xRef[endIndex]
                        endX = xRef[index1]
                        startY = yRef[endIndex]

                        endY = yRef[index1]
                    }

                    val denominator = endX - startX
                    // t is clamped to [0,1], and equal x values yield startY. For value 1.5
                    // between (1,10) and (2,30), t is 0.5 and the result is 20.
                    val t = if (startX == endX) 0.0f else (magnitude - startX) / denominator
                    val factor = endY - startY
                    val interpolated =
                        factor * max(0.0f, min(1.0f, t)) + startY

                    return interpolated * index
                }
            }
        }
    }
}
