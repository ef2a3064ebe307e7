/*
 * Collects shared helpers used across the app. It reads SQLite index and foreign-key rows into
 * model objects, resolves theme colors and judges whether a color is light, and assembles HTTP log
 * text in a StringBuilder. It also computes a Poly1305 tag over 26-bit limbs with its
 * little-endian byte helpers, builds navigation transitions, and defines several composable
 * screens. Each composable computes a dirty mask from its parameters, then either runs its body or
 * skips it, and at the end hands the restart scope an object built from its original arguments.
 * Many of them also cache objects in composer slots that are read in a fixed order.
 */
package app.support

import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.z3_2
import io.ktor.client.plugins.logging.LogLevel
import java.io.Serializable
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.TreeMap
import kotlin.coroutines.EmptyCoroutineContext
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGarageChoiceType
import lu.pelralio.dashboard.data.model.SectionType
import lu.pelralio.localmarket.R

/**
 * Subclasses supply the character test used by countSpecialChars and receive failure and event
 * callbacks. Every other member lives in the companion and needs no instance.
 */
abstract class AppUtils {

    /**
     * Counts the characters for which the subclass's isSpecialChar returns true, checking each
     * index once. An empty string gives 0. "a#b!" gives 2 when only '#' and '!' qualify.
     */
    open fun countSpecialChars(input: String): Int {
        var count = 0
        for (i in input.indices) {
            if (isSpecialChar(input[i])) count++
        }
        return count
    }
    abstract fun onFailure(error: Throwable)
    abstract fun onEvent(result: ef.w_2)
    /**
     * This is the only classification rule countSpecialChars uses, so the subclass alone decides
     * what counts.
     */
    abstract fun isSpecialChar(ch: Char): Boolean

    companion object {
        @JvmField
        var sharedLoader: ua.i? = null

        const val stateIdle = 0
        const val stateBusy = 0
        const val stateDone = 0
        const val stateFailed = 0
        const val stateCancelled = 0
        const val stateRetry = 0

        @JvmStatic
        fun readIndexInfo(
            db: m6.a_2,
            indexName: String,
            unique: Boolean
        ): h6.e_2? {
            // The index name is wrapped in backticks so that names with spaces or reserved words
            // still form a valid statement. The finally block below owns closing this cursor.
            val indexCursor = db.a0("PRAGMA index_xinfo(`$indexName`)")
            return try {
                val seqnoIndex = indexCursor.getColumnIndex("seqno")
                val cidIndex = indexCursor.getColumnIndex("cid")
                val nameIndex = indexCursor.getColumnIndex("name")
                val descIndex = indexCursor.getColumnIndex("desc")
                // If the result lacks any of the four columns, null is returned. The finally block
                // still closes the cursor on this early exit.
                if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                    return null
                }
                val indexColumns = TreeMap<Int, String>()
                val indexOrders = TreeMap<Int, String>()
                while (indexCursor.moveToNext()) {
                    // Skip index entries that do not refer to a table column
                    if (indexCursor.getInt(cidIndex) < 0) continue
                    val seqno = indexCursor.getInt(seqnoIndex)
                    val columnName = indexCursor.getString(nameIndex)
                    // desc is read as an integer flag: any positive value marks a descending key,
                    // and 0 marks an ascending one.
                    val order = if (indexCursor.getInt(descIndex) > 0) "DESC" else "ASC"
                    indexColumns[seqno] = columnName
                    indexOrders[seqno] = order
                }
                // TreeMap.values iterates in ascending key order, so the two lists line up by
                // position: columns[i] is sorted by orders[i].
                val columns = indexColumns.values.toList()
                val orders = indexOrders.values.toList()
                h6.e_2(indexName, unique, columns, orders)
            } finally {
                indexCursor.close()
            }
        }

        // navigateToTopLevel (documents) and navigateToTopLevelRestore (estimates) are in
        // app.navigation.NavigationHelpers.

        @JvmStatic
        fun mapCode(oldCode: Int): Int {
            // Shifts codes 0..4 up by one and folds every other value, negatives included, to 0.
            // So mapCode(3) is 4, while mapCode(5) and mapCode(-1) are both 0. A result of 0 can
            // therefore come only from an input outside 0..4.
            return when (oldCode) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        // Walks up the parent chain of the view; the result is not used.
        @JvmStatic
        fun checkEditorHint(
            conn: InputConnection?,
            outAttrs: EditorInfo,
            textView: TextView
        ) {
            if (conn != null && outAttrs.hintText == null) {
                var parent: ViewParent? = textView.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * Wraps the list that e8.q_2.a builds from path and shape (factor 1f, constant e8.f_2.s,
         * flag false) in b8.a_2 with tag 0. The sibling builders differ only in these arguments
         * and in their wrapper type and tag, so each (type, tag) pair marks which builder made a
         * result.
         */
        @JvmStatic
        fun buildPathLayer(
            path: f8.b_2,
            shape: t7.b_2
        ): b8.a_2 {
            return b8.a_2(e8.q_2.a(path, shape, 1f, e8.f_2.s, false), 0)
        }

        /**
         * scaleResidual chooses the factor passed to e8.q_2.a: g8.h_2.c() when true, otherwise 1f.
         * The result is a b8.b_2 tagged 1.
         */
        @JvmStatic
        fun buildScaledLayer(path: f8.a_2, shape: t7.b_2, scaleResidual: Boolean): b8.b_2 {
            return b8.b_2(e8.q_2.a(path, shape, if (scaleResidual) g8.h_2.c() else 1f, e8.f_2.t, false), 1)
        }

        /**
         * Builds keyframes like the other builders but with a fresh ck.g_2 whose s field is set to
         * sign. It then rewrites any keyframe whose start and end value arrays (field a) differ in
         * length, so that both ends sample the same positions. Keyframes with a null end, or with
         * arrays of equal length, are stored back unchanged. The result is a b8.a_2 tagged 1.
         */
        @JvmStatic
        fun mergeSortedPaths(before: f8.b_2, after: t7.b_2, sign: Int): b8.a_2 {
            val parser = ck.g_2()
            parser.s = sign
            val paths = e8.q_2.a(before, after, 1f, parser, false)

            // Merges the positions of both keyframe values into one sorted array without duplicates
            fun getSortedTimestamps(
                first: c8.c_2,
                second: c8.c_2
            ): FloatArray {
                val valuesSize = first.a.size
                val result = FloatArray(valuesSize + second.a.size)
                System.arraycopy(first.a, 0, result, 0, first.a.size)
                System.arraycopy(second.a, 0, result, first.a.size, second.a.size)
                Arrays.sort(result)
                // lastTs starts as NaN, which compares unequal to every float, so the first sorted
                // element is always kept. Example: [0, 0.5, 1] and [0, 1] concatenate to [0, 0.5,
                // 1, 0, 1], sort to [0, 0, 0.5, 1, 1], and compact in place to [0, 0.5, 1]. Two
                // empty arrays give an empty result.
                var lastTs: Float = Float.NaN
                var uniqueCount = 0
                for (i in result.indices) {
                    if (result[i] != lastTs) {
                        result[uniqueCount++] = result[i]
                        lastTs = result[i]
                    }
                }
                return Arrays.copyOfRange(result, 0, uniqueCount)
            }

            // paths is read and written back in place by index. The cast to h8.a_2 throws
            // ClassCastException if e8.q_2.a holds any other element type.
            for (index in 0 until paths.size) {
                var keyframe = paths[index] as h8.a_2
                val first = keyframe.b as c8.c_2?
                val second = keyframe.c as c8.c_2?
                if (first != null && second != null && first.a.size != second.a.size) {
                    val timestamps = getSortedTimestamps(first, second)
                    // Both ends are resampled through their b method with the same merged
                    // positions, so the new keyframe's two arrays have equal length.
                    keyframe = h8.a_2(first.b(timestamps), second.b(timestamps))
                }
                paths[index] = keyframe
            }
            return b8.a_2(paths, 1)
        }

        /**
         * Same shape as buildPathLayer, but with constant e8.f_2.u and tag 2.
         */
        @JvmStatic
        fun buildStrokeLayer(before: f8.a_2, after: t7.b_2): b8.a_2 {
            return b8.a_2(e8.q_2.a(before, after, 1f, e8.f_2.u, false), 2)

        }

        /**
         * The only builder that passes true as the last argument and always uses the g8.h_2.c()
         * factor. Its result is tagged 3.
         */
        @JvmStatic
        fun buildFillLayer(before: f8.b_2, after: t7.b_2): b8.a_2 {
            return b8.a_2(e8.q_2.a(before, after, g8.h_2.c(), e8.f_2.w, true), 3)
        }


        /**
         * Produces a pin of the form "sha256/" followed by qp.a_2's encoding of the SHA-256 digest
         * of the certificate's public key. Two certificates that share a key give the same pin
         * even if their other fields differ.
         */
        @JvmStatic
        fun sha256Pin(certificate: X509Certificate): String {
            return "sha256/" + qp.a_2.a(certificate.publicKeyInfo.r, qp.a_2.a)
        }

        /**
         * Hashes publicKey.encoded, which for X.509 keys is the DER SubjectPublicKeyInfo, with
         * SHA-256 after passing it through n7.e_2.x. A new digest is computed on every access.
         */
        @JvmStatic
        val X509Certificate.publicKeyInfo: qp.i
            get() = n7.e_2.x(-1234567890, publicKey.encoded).c("SHA-256")

        /**
         * Chooses the enter animation from whether the two entries of the transition share the
         * same top-level destination. When they do, the transition from w.r.e with direction 1 and
         * the 400 spec is combined with defaultEnter(); otherwise only defaultEnter() is used.
         */
        @JvmStatic
        fun buildEnterTransition(transition: w.r<*>): w.r0_2 {
            // Compares the "topLevelDestination" argument of the entries from transition.c() and
            // transition.a(). This is also true when both lack that argument or have no arguments,
            // because null equals null. Either cast throws if an entry is not a v5.i.
            val isForward: Boolean =
                (transition.c() as v5.i).y.a()
                    ?.getString("topLevelDestination") == (transition.a() as v5.i).y.a()
                    ?.getString("topLevelDestination")
            return when {
                isForward -> {
                    w.r.e(transition, 1, x.d_2.g(400, 0, null, 6)).a(defaultEnter())
                }

                else -> {
                    defaultEnter()
                }
            }
        }

        /**
         * Mirror of buildEnterTransition for the exit side: when both entries share a top-level
         * destination, w.r.f with direction 1 is combined with defaultExit().
         */
        @JvmStatic
        fun buildExitTransition(transition: w.r<*>): w.s0_2 {
            val isForward =
                (transition.c() as v5.i).y.a()
                    ?.getString("topLevelDestination") == (transition.a() as v5.i).y.a()
                    ?.getString("topLevelDestination")
            return when {
                isForward -> w.r.f(transition, 1, x.d_2.g(400, 0, null, 6)).a(defaultExit())
                else -> {
                    defaultExit()
                }
            }
        }

        /**
         * Fallback enter transition used by both enter builders, built from 0f and the same 400
         * spec. Changing it alters every case that falls through as well as the combined ones.
         */
        @JvmStatic
        fun defaultEnter(): w.r0_2 =
            w.l0_2.a(
                0f,
                x.d_2.g(400, 0, null, 6)
            )

        /**
         * Builds the exit counterpart by wrapping w.t0_2(0f, spec) in w.d1_2 (four nulls and mask
         * 62), then in w.s0_2.
         */
        @JvmStatic
        fun defaultExit(): w.s0_2 {
            return w.s0_2(
                w.d1_2(
                    w.t0_2(
                        0f,
                        x.d_2.g(400, 0, null, 6)
                    ),
                    null, null, null, null, 62
                )
            )
        }

        /**
         * The back-navigation builders pass direction 0 to w.r.e and w.r.f where the forward
         * builders pass 1. The destination comparison is the same.
         */
        @JvmStatic
        fun buildPopEnter(transition: w.r<*>): w.r0_2 {
            val isForward =
                (transition.c() as v5.i).y.a()
                    ?.getString("topLevelDestination") == (transition.a() as v5.i).y.a()
                    ?.getString("topLevelDestination")
            return when {
                isForward -> w.r.e(transition, 0, x.d_2.g(400, 0, null, 6)).a(defaultEnter())
                else -> {
                    defaultEnter()
                }
            }
        }

        /**
         * Pop-exit counterpart: same comparison, using w.r.f with direction 0 combined with
         * defaultExit().
         */
        @JvmStatic
        fun buildPopExit(transition: w.r<*>): w.s0_2 {
            val isForward =
                (transition.c() as v5.i).y.a()
                    ?.getString("topLevelDestination") == (transition.a() as v5.i).y.a()
                    ?.getString("topLevelDestination")
            return when {
                isForward -> w.r.f(transition, 0, x.d_2.g(400, 0, null, 6)).a(defaultExit())
                else -> {
                    defaultExit()
                }
            }
        }

        /**
         * When a.a_2.E finds nothing for attrRes it returns null, and fallback is used. A non-zero
         * resourceId means the attribute refers to a color resource, which context.getColor
         * resolves. Otherwise the attribute holds an inline color value in data.
         */
        @JvmStatic
        fun resolveThemeColor(context: Context, attrRes: Int, fallback: Int): Int {
            val typedValue = a.a_2.E(context, attrRes) ?: return fallback
            return if (typedValue.resourceId != 0) {
                context.getColor(typedValue.resourceId)
            } else {
                typedValue.data
            }
        }

        /**
         * Works like resolveThemeColor but has no fallback, since a.a_2.G returns a value
         * directly. Class.canonicalName is null for anonymous and local view classes, so that
         * argument may be null.
         */
        @JvmStatic
        fun resolveViewColor(view: View, attr: Int): Int {
            val ctx = view.context
            val typedValue = a.a_2.G(attr, view.context, view.javaClass.canonicalName)
            return if (typedValue.resourceId != 0){
                ctx.getColor(typedValue.resourceId)
            }else{
                typedValue.data
            }
        }

        /**
         * Returns c(key) unless it is null, in which case default is returned. A stored null and a
         * missing key therefore give the same result.
         */
        @JvmStatic
        fun d5.b_2.getOrDefault(key: d5.e_2<*>, default: Serializable): Any {
            return c(key) ?: default
        }

        // A color counts as light when the Y component of its XYZ value is above 0.5
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // The value 0 (fully transparent black) returns false at once. Otherwise alpha is
            // ignored, since only the red, green and blue channels enter the computation.
            if (color != 0) {
                // The three-element work array is fetched from g4.b_2.a and is created and stored
                // there only when absent. Later calls reuse that array instead of allocating a new
                // one.
                val tempArray = g4.b_2.a
                var outXyz = tempArray.get() as DoubleArray?
                if (outXyz == null) {
                    outXyz = DoubleArray(3)
                    tempArray.set(outXyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (outXyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each channel is converted from sRGB to linear light: values below 0.04045 are
                // divided by 12.92, and larger ones use the 2.4 power curve. Example: white gives
                // 1.0 per channel, so Y is 100 and the ratio 1.0 returns true. Mid gray 128 gives
                // about 0.216, which returns false.
                var linearRed = red / 255.0
                linearRed = if (linearRed < 0.04045) linearRed / 12.92 else Math.pow((linearRed + 0.055) / 1.055, 2.4)
                var linearGreen = green / 255.0
                linearGreen = if (linearGreen < 0.04045) linearGreen / 12.92 else Math.pow((linearGreen + 0.055) / 1.055, 2.4)
                var linearBlue = blue / 255.0
                linearBlue = if (linearBlue < 0.04045) linearBlue / 12.92 else Math.pow((linearBlue + 0.055) / 1.055, 2.4)
                // Only outXyz[1], the luminance Y on a 0..100 scale, decides the result. X and Z
                // are written into the shared array but not read in this method.
                outXyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                outXyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                outXyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (outXyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        /**
         * Every status from 200 through 299 counts as success: 204 gives true, while 304 and 199
         * give false.
         */
        @JvmStatic
        fun rh.w_2.isSuccessResponse(): Boolean {
            return r in 200..299
        }

        /**
         * Sorts the entries with ih.w_2 so the output order does not depend on map iteration
         * order. Each header then becomes one line with its values joined by "; ". Example: Accept
         * with [a, b] becomes "-> Accept: a; b".
         */
        @JvmStatic
        fun appendHeaders(
            sb: StringBuilder,
            headers: Set<Map.Entry<String, List<String>>>,
            sanitizedHeaders: List<*>
        ) {
            headers.sortedWith(ih.w_2()).forEach { (key, values) ->
                val iterator = sanitizedHeaders.iterator()
                if (iterator.hasNext()) {
                    throw b6.a_2.f(iterator)
                }
                appendHeaderLine(sb, key, values.joinToString("; "))
            }
        }

        /**
         * Every header line starts with "-> " and ends with a newline, so successive lines can be
         * appended with no separator.
         */
        @JvmStatic
        fun appendHeaderLine(sb: StringBuilder, name: String, value: String) {
            sb.append("-> $name: $value").append('\n')
        }

        @JvmStatic
        suspend fun readBodyInto(
            sb: StringBuilder,
            contentType: rh.f_2?,
            bodyChannel: io.ktor.utils.io.t_2
        ) {
            // The Content-Type and BODY START lines are written before reading, so they appear
            // even if reading fails.
            sb.append("BODY Content-Type: $contentType")
            sb.append('\n')
            sb.append("BODY START")
            sb.append('\n')
            // The charset comes from he.t1_2.K when a content type is known, and from Charsets.b
            // otherwise.
            val charset = contentType?.let { he.t1_2.K(it) } ?: Charsets.b
            // Any failure while reading the channel becomes null, which is written as the
            // "[response body omitted]" placeholder. The text ends with "\nBODY END" and has no
            // trailing newline.
            val bodyText: String? = runCatching {
                z3_2.N(io.ktor.utils.io.g0_2.i(bodyChannel), charset, 2)
            }.getOrNull()
            sb.append(bodyText ?: "[response body omitted]").append("\nBODY END")
        }

        @JvmStatic
        fun logResponseHeader(
            sb: StringBuilder,
            response: oh.c_2,
            level: LogLevel,
            sanitizedHeaders: List<*>
        ) {
            // level.info adds the RESPONSE, METHOD and FROM lines, and level.headers adds the
            // COMMON HEADERS block. The two flags are checked separately, so a level with headers
            // but not info writes only the header block.
            if (level.info) {
                sb.append("RESPONSE: ${response.f()}").append('\n')
                sb.append("METHOD: ${response.s().d().W()}").append('\n')
                sb.append("FROM: ${response.s().d().J()}").append('\n')
            }
            if (level.headers) {
                sb.append("COMMON HEADERS").append('\n')
                appendHeaders(
                    sb, response.a().a(), sanitizedHeaders
                )
            }
        }

        @JvmStatic
        suspend fun logRequest(
            logger: ih.d_2,
            response: oh.c_2
        ) {
            // Reads the body of response into a fresh builder and sends the trimmed text to
            // logger.d in a single call.
            val sb = StringBuilder()
            try {
                readBodyInto(sb, lc.b_2.i(response), response.c())
            } catch (cause: Throwable) {
                // Whatever was collected before the failure is still logged
            }
            // Because the catch above swallows the throwable, the marker lines and anything
            // appended before a failure are still logged. trim removes leading and trailing
            // whitespace.
            val requestBody = sb.toString().trim()
            logger.d(requestBody)
        }

        @JvmStatic
        fun Int.toEnumValue(): Int {
            // Maps 0 to 1, 1 to 2 and 2 to 3 by finding the item whose value minus one equals the
            // receiver. Any other receiver, such as 5 or -1, falls back to 1, the same result as
            // 0.
            return intArrayOf(1,2,3).find { item ->
                item - 1 == this
            } ?: 1

        }

        @JvmStatic
        fun readForeignKeyList(cursor: Cursor): List<h6.d_2> {
            // Reads rows from the cursor's current position onward, so a freshly opened cursor
            // yields every row. The cursor is left open for the caller to close.
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            val foreignKeys = buildList {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idColumnIndex)
                    val seq = cursor.getInt(seqColumnIndex)
                    val from = cursor.getString(fromColumnIndex)
                    val to = cursor.getString(toColumnIndex)
                    // The constructor takes from, id, seq, to, which is a different order from the
                    // one the columns are read in. The list passes through si.e_2.R0 before it is
                    // returned.
                    add(h6.d_2(from, id, seq, to))
                }
            }
            return si.e_2.R0(foreignKeys)
        }

        @JvmStatic
        fun binarySearchLong(a: LongArray, key: Long): Int {
            // Expects an array sorted in ascending order. It returns the index of key, or
            // -(insertion point + 1) when key is absent, the same convention as
            // java.util.Arrays.binarySearch. Example: [10, 20, 30] with key 25 checks 20, then 30,
            // and returns -3. An empty array returns -1. With duplicates, any matching index may
            // come back.
            var low = 0
            var high: Int = a.size - 1
            while (low <= high) {
                // The infix ushr binds more loosely than +, so this is (low + high) ushr 1. The
                // unsigned halving stays correct even when the sum passes Int.MAX_VALUE.
                val mid: Int = low + high ushr 1
                val midVal: Long = a[mid]
                when {
                    key > midVal -> low = mid + 1
                    key < midVal -> high = mid - 1
                    else -> return mid // key found
                }
            }
            return -(low + 1) // key not found
        }

        @JvmStatic
        fun poly1305Mac(key: ByteArray, commandBuffer: ByteArray): ByteArray {
            // Computes a 16-byte Poly1305 tag of commandBuffer with a 32-byte one-time key: bytes
            // 0..15 give the multiplier r, and bytes 16..31 give the final addend s. Arithmetic is
            // modulo 2^130 - 5 using five 26-bit limbs held in Longs, so products fit without
            // overflow. Any other key length fails require with IllegalArgumentException. An empty
            // buffer skips the loop and yields s itself as the tag.
            require(key.size == 32) { "The key length in bytes must be 32." }
            // Each limb reads four bytes at an offset and shifts them so that limb i starts at bit
            // 26*i. The masks both cut the limb to 26 bits and apply Poly1305's clamping of r.
            val r0 = readUInt32LE(0, key) and 0x3ffffffL
            val r1 = readUInt32LE(3, key) shr 2 and 0x3ffff03L
            val r2 = readUInt32LE(6, key) shr 4 and 0x3ffc0ffL
            val r3 = readUInt32LE(9, key) shr 6 and 0x3f03fffL
            val r4 = readUInt32LE(12, key) shr 8 and 0xfffffL
            // Since 2^130 is congruent to 5 modulo 2^130 - 5, terms that overflow past limb 4 fold
            // back multiplied by 5. Precomputing r1..r4 times 5 lets each product row use them
            // directly.
            val rr1: Long = r1 * 5L
            val rr2: Long = r2 * 5L
            val rr3: Long = r3 * 5L
            val rr4: Long = r4 * 5L
            val currentBlock = ByteArray(17)
            var mac = 0L
            var mac2 = 0L
            var mac3 = 0L
            var mac4 = 0L
            var mac5 = 0L
            var j = 0
            // Processes the buffer in 16-byte blocks, and a short final block still takes a full
            // pass. With 20 bytes, the first pass copies 16 bytes and sets byte 16 to 1. The
            // second copies 4 bytes, puts 1 at index 4 and zeroes 5..16, which clears the byte 16
            // left by the previous block.
            while (j < commandBuffer.size) {
                val currentBytes: Int = Math.min(16, commandBuffer.size - j)
                System.arraycopy(commandBuffer, j, currentBlock, 0, currentBytes)
                currentBlock[currentBytes] = 1
                if (currentBytes != 16) {
                    Arrays.fill(currentBlock, currentBytes + 1, 17, 0.toByte())
                }
                // The block is split into limbs the same way as r and added to the accumulator. In
                // limb 4, byte 16 shifted left by 24 supplies bit 128, the padding bit for full
                // blocks.
                val acc0 = mac + (readUInt32LE(0, currentBlock) and 0x3ffffffL)
                val acc1 = mac2 + (readUInt32LE(3, currentBlock) shr 2 and 0x3ffffffL)
                val acc2 = mac3 + (readUInt32LE(6, currentBlock) shr 4 and 0x3ffffffL)
                val acc3 = mac4 + (readUInt32LE(9, currentBlock) shr 6 and 0x3ffffffL)
                val acc4 = mac5 + (readUInt32LE(12, currentBlock) shr 8 and 0x3ffffffL or
                        (currentBlock[16].toInt() shl 24).toLong())

                // Multiplies the accumulator by r with the reduction folded in. Each row adds the
                // carry from the row before it (shr 26), which keeps the limbs near 26 bits.
                val prod0 = acc4 * rr1 + acc3 * rr2 + acc2 * rr3 + acc1 * rr4 + acc0 * r0
                val prod1 = acc4 * rr2 + acc3 * rr3 + acc2 * rr4 + acc1 * r0 + acc0 * r1 + (prod0 shr 26)
                val prod2 = acc4 * rr3 + acc3 * rr4 + acc2 * r0 + acc1 * r1 + acc0 * r2 + (prod1 shr 26)
                val prod3 = acc4 * rr4 + acc3 * r0 + acc2 * r1 + acc1 * r2 + acc0 * r3 + (prod2 shr 26)
                val prod4 = acc4 * r0 + acc3 * r1 + acc2 * r2 + acc1 * r3 + acc0 * r4 + (prod3 shr 26)
                mac5 = prod4 and 0x3ffffffL
                // The carry out of limb 4 is worth 2^130, so it re-enters limb 0 multiplied by 5,
                // and that sum's own overflow is added to limb 1. mac2 may exceed 26 bits here;
                // the carry pass after the loop propagates it.
                val carry = (prod4 shr 26) * 5L + (prod0 and 0x3ffffffL)
                j += 16
                mac3 = prod2 and 0x3ffffffL
                mac4 = prod3 and 0x3ffffffL
                mac = carry and 0x3ffffffL
                mac2 = (prod1 and 0x3ffffffL) + (carry shr 26)
            }

            // Full carry propagation of the accumulator
            val h2Carry = mac3 + (mac2 shr 26)
            val h2 = h2Carry and 0x3ffffffL
            val h3Carry = mac4 + (h2Carry shr 26)
            val h3 = h3Carry and 0x3ffffffL
            val h4Carry = mac5 + (h3Carry shr 26)
            val h4 = h4Carry and 0x3ffffffL
            // Limb 4's overflow again wraps into limb 0 multiplied by 5. This leaves h below 2^130
            // but possibly still at or above p = 2^130 - 5.
            val h0Carry = (h4Carry shr 26) * 5L + mac
            val h0 = h0Carry and 0x3ffffffL
            val h1 = (mac2 and 0x3ffffffL) + (h0Carry shr 26)

            // Candidate h + 5 - 2^130, chosen when it is not negative
            val sub0 = h0 + 5L
            val sub1 = h1 + (sub0 shr 26)
            val sub2 = h2 + (sub1 shr 26)
            val sub3 = h3 + (sub2 shr 26)
            // 67108864 is 2^26, which is 2^130 expressed at limb 4's position. Subtracting it
            // completes h + 5 - 2^130, which equals h - p.
            val sub4 = h4 + (sub3 shr 26) - 67108864L

            // The arithmetic shift of the sign bit gives all ones when the candidate is negative
            // (h < p, so h is kept) and zero otherwise (h - p is taken). The choice is made
            // without a branch.
            val signMask = sub4 shr 63
            val notSignMask = signMask.inv()

            val final1 = (h1 and signMask) or (sub1 and 0x3ffffffL and notSignMask)
            val final2 = (h2 and signMask) or (sub2 and 0x3ffffffL and notSignMask)
            val final3 = (h3 and signMask) or (sub3 and 0x3ffffffL and notSignMask)
            val final0 = (h0 and signMask) or (sub0 and 0x3ffffffL and notSignMask)
            val final4 = (h4 and signMask) or (sub4 and notSignMask)

            // Repacks the 26-bit limbs into four 32-bit words and adds s word by word, carrying
            // bit 32 of each sum into the next. The last carry is dropped, so the tag is (h + s)
            // mod 2^128.
            val macM0 = readUInt32LE(16, key) + ((final0 or (final1 shl 26)) and 0xFFFFFFFFL)
            val macM1 = readUInt32LE(20, key) + ((final1 shr 6 or (final2 shl 20)) and 0xFFFFFFFFL) + (macM0 shr 32)
            val macM2 = readUInt32LE(24, key) + ((final2 shr 12 or (final3 shl 14)) and 0xFFFFFFFFL) + (macM1 shr 32)
            val macM3 = (readUInt32LE(28, key) + ((final3 shr 18 or (final4 shl 8)) and 0xFFFFFFFFL) +
                    (macM2 shr 32)) and 0xFFFFFFFFL

            val output = ByteArray(16)

            // Each word is written least significant byte first, which forms the 16-byte tag.
            writeIntLE(output, macM0 and 0xFFFFFFFFL, 0)
            writeIntLE(output, macM1 and 0xFFFFFFFFL, 4)
            writeIntLE(output, macM2 and 0xFFFFFFFFL, 8)
            writeIntLE(output, macM3, 12)

            return output
        }


        @JvmStatic
        fun readUInt32LE(offset: Int, bytes: ByteArray): Long {
            // Reads four bytes as an unsigned little-endian value: bytes 01 02 03 04 give
            // 0x04030201. The final mask keeps values with the top bit set positive, so FF FF FF
            // FF gives 4294967295 rather than -1. offset + 3 must be within the array.
            val low = (bytes[offset].toInt() and 0xFF) or
                    ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
                    ((bytes[offset + 2].toInt() and 0xFF) shl 16)
            return (((bytes[offset + 3].toInt() and 0xFF) shl 24) or low).toLong() and 0xFFFFFFFFL
        }

        /**
         * Scales the alpha of color by force with rounding, so alpha 200 with force 0.5 gives 100.
         * g4.b_2.d applies that alpha to color, and g4.b_2.b combines the result with the
         * receiver.
         */
        @JvmStatic
        fun Int.withAlpha(force: Float, color: Int) =
            g4.b_2.b(g4.b_2.d(color, Math.round(Color.alpha(color) * force)), this)

        /**
         * Writes the low 32 bits of value at offset, least significant byte first, shifting right
         * by 8 after each byte. Higher bits are ignored, so 0x100000001 writes 01 00 00 00.
         */
        @JvmStatic
        fun writeIntLE(output: ByteArray, value: Long, offset: Int) {
            var rValue = value

            for (i in 0 until 4) {
                output[offset + i] = (rValue and 0xFF).toByte()

                rValue = rValue shr 8
            }
        }

        /**
         * Shows one labeled row per contract that has a type. The value is contract.number as
         * text. The label formats agency_contact_card_contract_number with the category's title
         * when type.category() is non-null, and with the type's own title otherwise.
         */
        @JvmStatic
        fun ContractNumberList(changed: Int, composer: i1.t_2, contracts: ArrayList<contractmodel.Contract>) {
            composer.b0(1090418779)
            // Slot value: 4 when composer.h reports that contracts changed, 2 otherwise, ORed with
            // the caller's bits. (dirty and 3) != 2 is false only when contracts reads as
            // unchanged and bit 0 is clear; composer.T() is then taken instead of the body.
            val dirty = (if (composer.h(contracts)) 4 else 2) or changed
            if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
                val size = contracts.size
                var index = 0
                while (index < size) {
                    val contract = contracts[index]
                    index++
                    val type = contract.type
                    if (type == null) {
                        // Contracts without a type render nothing, but they still open a group,
                        // with its own key, that the q(false) below closes. This keeps the groups
                        // balanced for every item.
                        composer.Z(1828315525)
                    } else {
                        composer.Z(1828315526)
                        val category = type.category()
                        val label = if (category != null) category.titleRes else type.titleRes
                        app.ui.compose.ContentRows.LabeledValue(
                            null,
                            wn.b_2.i(
                                R.string.agency_contact_card_contract_number,
                                arrayOf<Any>(wn.b_2.h(label, composer)), composer
                            ),
                            contract.number.toString(),
                            0L, composer, 0, 9
                        )
                    }
                    composer.q(false)
                }
            } else {
                composer.T()
            }
            // The restart object is built from contracts and the original changed value, not from
            // dirty.
            val scope = composer.s()
            if (scope != null) {
                scope.d = gl.m_2(contracts, changed, 1)
            }
        }

        /**
         * Shows agencies in a carousel. The item content receives a width cap of 57% of the screen
         * width in dp (360 gives 205.2), the density, the contracts and a remembered height state.
         * While that state is null, the items use an IntrinsicSize.Min modifier. Once it holds a
         * value, the modifier built by c_2.b from its r field is used instead.
         */
        @JvmStatic
        fun AgencyList(agencies: List<app.agency.Advisor>, contracts: List<contractmodel.Contract>, composer: i1.t_2, changed: Int) {
            composer.b0(2030308296)
            val dirty = (if (composer.h(agencies)) 4 else 2) or changed or (if (composer.h(contracts)) 32 else 16)
            // Mask 0x13 covers bit 0, bit 1 of the agencies slot and bit 4 of the contracts slot.
            // The value 18 (2 + 16) means both read as unchanged, and only then may the body be
            // skipped.
            if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
                val maxWidth = 0.57f * (composer.j(LocalConfiguration) as Configuration).screenWidthDp
                val density = composer.j(t2.p1_2.h) as o3.c_2
                // Remembered once: on the first run the slot holds the sentinel i1.o_2.a, so a
                // state created with null is stored, and later runs read the same state back.
                // Slots are read in call order, so these reads must keep their position.
                var cached = composer.L()
                if (cached === i1.o_2.a) {
                    cached = i1.b_2.k(null)
                    composer.k0(cached)
                }
                val itemHeight = cached as i1.g1_2<*>
                val measuredHeight = itemHeight.value as o3.f_2?
                val base = u1.m_2.a
                var modifier: u1.p? = if (measuredHeight == null) null
                else androidx.compose.foundation.layout.c_2.b(base, measuredHeight.r)
                if (modifier == null) {
                    modifier = androidx.compose.foundation.layout.a_2.g(base, IntrinsicSize.Min)
                }
                app.ui.compose.ContentRows.ItemCarousel(
                    null, agencies, null,
                    q1.g_2.d(-1723929125, qm.a_2(maxWidth, modifier, density, contracts, itemHeight), composer),
                    composer, dirty shl 3 and 0x70 or 0xc00, 5
                )
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = a0.e_2(agencies, changed, 20, contracts)
            }
        }

        @JvmStatic
        fun SectionCard(
            type: SectionType,
            agencies: List<app.agency.Advisor>,
            contracts: List<contractmodel.Contract>,
            composer: i1.t_2,
            changed: Int
        ) {
            // Renders a titled section block only when agencies is non-empty. An empty list still
            // opens and closes a group with a different key. contracts is only passed through to
            // the block's content.
            composer.b0(-198564598)
            val dirty = changed or (if (composer.d(type.ordinal)) 4 else 2) or
                    (if (composer.h(agencies)) 32 else 16) or (if (composer.h(contracts)) 256 else 128)
            // 0x93 compared with 146 (2 + 16 + 128) allows skipping only when type, agencies and
            // contracts all read as unchanged. type is compared by its ordinal.
            if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                if (agencies.isNotEmpty()) {
                    composer.Z(-1267815719)
                    app.ui.compose.CommonComponents.SectionBlock(
                        null, wn.b_2.h(type.title, composer), null,
                        q1.g_2.d(230882423, b0.f0_2(8, agencies, contracts), composer), composer, 3072, 5
                    )
                } else {
                    composer.Z(-1269475304)
                }
                composer.q(false)
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = b0.h0_2(type, agencies, contracts, changed, 19)
            }
        }

        @JvmStatic
        fun AgencyContactCard(
            modifier: u1.p,
            advisor: app.agency.Advisor,
            contracts: List<contractmodel.Contract>,
            composer: i1.t_2,
            changed: Int
        ) {
            // Renders a contact card only when advisor.name is non-null. The title formats
            // agency_contact_card_title with the name, phone and email are passed on, and
            // contracts and advisor go to the card content.
            composer.b0(346559172)
            // Unlike the functions above, each slot is computed only when the caller left it zero,
            // so a caller that already knows a parameter's state avoids the comparison. For
            // advisor, bit 0x40 selects composer.h instead of composer.f.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                val advisorChanged = if ((changed and 0x40) == 0) composer.f(advisor) else composer.h(advisor)
                dirty = dirty or (if (advisorChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(contracts)) 256 else 128)
            }
            if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                val name = advisor.name
                if (name == null) {
                    composer.Z(-756965104)
                } else {
                    composer.Z(-756965103)
                    app.ui.compose.CommonComponents.ContactCard(
                        modifier,
                        wn.b_2.i(R.string.agency_contact_card_title, arrayOf<Any>(name), composer),
                        advisor.phone, advisor.email,
                        q1.g_2.d(-2060963371, b0.f0_2(9, contracts, advisor), composer),
                        composer, dirty and 0xe or 0x6000
                    )
                }
                composer.q(false)
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = a0.i(modifier, advisor, contracts, changed, 14)
            }
        }

        @JvmStatic
        fun ImageTransition(image: Int, changed: Int, composer: i1.t_2, modifier: u1.p) {
            // Crossfades between image values using a 600 spec labeled "image transition".
            // Meanwhile an infinite transition animates a scale between 1.0 and 1.05 with a 4000
            // tween that repeats in reverse. The modifier and the scale are handed to the
            // crossfade content.
            composer.b0(-876109734)
            val dirty = (if (composer.d(image)) 32 else 16) or changed
            if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
                val empty = i1.o_2.a
                var cachedTransition = composer.L()
                // The infinite transition and the scale animation are each created once. The
                // update and dispose objects are rebuilt whenever composer reports that the spec
                // or the transition changed, and the new object is stored back in the same slot.
                if (cachedTransition === empty) {
                    cachedTransition = x.f0_2()
                    composer.k0(cachedTransition)
                }
                val infiniteTransition = cachedTransition as x.f0_2
                infiniteTransition.a(0, composer)
                val tweenSpec = x.d_2.g(4000, 0, x.t_2.c, 2)
                val repeatableSpec = x.a0_2(tweenSpec, RepeatMode.Reverse, 0)
                val initialScale: Float = 1.0f
                val targetScale: Float = 1.05f
                var cachedScale = composer.L()
                if (cachedScale === empty) {
                    cachedScale = x.c0_2(infiniteTransition, initialScale, targetScale, repeatableSpec)
                    composer.k0(cachedScale)
                }
                val scale = cachedScale as x.c0_2<*, *>
                val specChanged = composer.h(repeatableSpec)
                var cachedUpdate = composer.L()
                if (specChanged || cachedUpdate === empty) {
                    val update = d1.w6_2(initialScale, scale, targetScale, repeatableSpec, 8)
                    composer.k0(update)
                    cachedUpdate = update
                }
                i1.o0_2.g(cachedUpdate as Function0<*>, composer)
                val transitionChanged = composer.h(infiniteTransition)
                var cachedDispose = composer.L()
                if (transitionChanged || cachedDispose === empty) {
                    cachedDispose = vm.n0_2(5, infiniteTransition, scale)
                    composer.k0(cachedDispose)
                }
                i1.o0_2.b(scale, cachedDispose as Function1<*, *>, composer)
                val crossfadeSpec = x.d_2.g(600, 0, null, 6)
                oa.g_2.e(
                    image, null, crossfadeSpec, "image transition",
                    q1.g_2.d(753741332, b0.f0_2(16, modifier, scale), composer),
                    composer, dirty shr 3 and 0xe or 0x6d80, 2
                )
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = d1.eb_2(modifier, image, changed)
            }
        }

        @JvmStatic
        fun IntroModal(
            modifier: u1.p,
            imageId: Int,
            documentsStringRes: List<Int>,
            onDismiss: () -> Unit,
            onContinueClick: () -> Unit,
            composer: i1.t_2,
            changed: Int
        ) {
            // Shows a titled bottom sheet with scrolling content built from imageId, the document
            // string resources and the callbacks. The dismiss handler combines hideSheet (built
            // from a remembered coroutine scope and the sheet state) with onDismiss. hideSheet is
            // also passed to the content.
            composer.b0(-527451339)
            val dirty = changed or 6 or (if (composer.d(imageId)) 32 else 16) or
                    (if (composer.h(documentsStringRes)) 256 else 128) or
                    (if (composer.h(onContinueClick)) 16384 else 8192)
            val usedModifier: u1.p
            if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
                val sheetState = d1.f7_2.f(6, 2, composer)
                val empty = i1.o_2.a
                var cachedScope = composer.L()
                if (cachedScope === empty) {
                    // The coroutine scope is remembered once with EmptyCoroutineContext, so it
                    // keeps the same identity across recompositions.
                    cachedScope = i1.o0_2.h(EmptyCoroutineContext, composer)
                    composer.k0(cachedScope)
                }
                val coroutineScope = cachedScope as mj.e0_2
                val hideChanged = composer.h(coroutineScope) or composer.f(sheetState)
                var cachedHide = composer.L()
                if (hideChanged || cachedHide === empty) {
                    cachedHide = d1.i0_2(coroutineScope, sheetState, 6)
                    composer.k0(cachedHide)
                }
                val hideSheet = cachedHide as Function1<*, *>
                val scrollState = wn.b_2.f(composer)
                val base = u1.m_2.a
                val scrollModifier = wn.b_2.g(base, scrollState, true)
                val title = wn.b_2.h(R.string.claim_intro_modal_navbar_title, composer)
                val dismissChanged = composer.f(hideSheet)
                var cachedDismiss = composer.L()
                if (dismissChanged || cachedDismiss === empty) {
                    cachedDismiss = gl.d_2(hideSheet, onDismiss, 5)
                    composer.k0(cachedDismiss)
                }
                app.ui.compose.CommonComponents.TitledBottomSheet(
                    scrollModifier, title, sheetState, 0L, cachedDismiss as Function0<*>, false,
                    q1.g_2.d(
                        1547948100,
                        rl.n_2(imageId, documentsStringRes, hideSheet, onDismiss, onContinueClick),
                        composer
                    ),
                    composer, 1572864, 40
                )
                // When the body runs, the restart object receives base rather than the incoming
                // modifier. When the body is skipped, the incoming modifier is passed on.
                usedModifier = base
            } else {
                composer.T()
                usedModifier = modifier
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = d1.d_2(usedModifier, imageId, documentsStringRes, onDismiss, onContinueClick, changed)
            }
        }

        @JvmStatic
        fun IntroSteps(
            modifier: u1.p,
            titleResId: Int,
            bulletPoints: List<Int>,
            onContinueClick: () -> Unit,
            composer: i1.t_2,
            changed: Int
        ) {
            // Lays out a column containing a fixed illustration, a title formatted from
            // titleResId, one row per bullet resource with a check icon and its text, and a
            // primary button that calls onContinueClick. Each layout node is emitted by hand: d0
            // starts it, and the factory creates a node while inserting (composer.S) or the
            // existing node is reused otherwise. Measure policy, locals, key hash and modifier are
            // then set before its children.
            composer.b0(1841407756)
            val dirty = changed or 6 or (if (composer.d(titleResId)) 32 else 16) or
                    (if (composer.h(bulletPoints)) 256 else 128) or
                    (if (composer.h(onContinueClick)) 2048 else 1024)
            val usedModifier: u1.p
            if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
                val bottomInsets = f0.u0_2(f0.b_2.e(composer).g, 32)
                val base = u1.m_2.a
                val columnModifier = androidx.compose.foundation.layout.a_2.m(
                    f0.c_2.h(base, bottomInsets), tm.Dimens.screenPadding
                )
                val columnArrangement = f0.i.g(tm.Dimens.sectionSpacing)
                val startAlignment = u1.c_2.m
                val columnPolicy = f0.q_2.a(columnArrangement, startAlignment, composer, 0)
                val columnKeyHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnContentModifier = u1.a_2.c(composer, columnModifier)
                val nodeFactory = s2.k_2.b
                // Every d0 must be matched by a q(true) after its children. The matches are the
                // q(true) for each row, the one for the text column and the final one for the
                // outer column.
                composer.d0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                val setMeasurePolicy = s2.k_2.f
                i1.b_2.o(composer, columnPolicy, setMeasurePolicy)
                val setLocals = s2.k_2.e
                i1.b_2.o(composer, columnLocals, setLocals)
                val setKeyHash = s2.k_2.g
                // The key hash is written only while inserting or when the stored value differs,
                // which avoids a redundant update.
                if (composer.S || composer.L() != columnKeyHash) {
                    j0.t_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = s2.k_2.d
                i1.b_2.o(composer, columnContentModifier, setModifier)
                val imageModifier = androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.c_2.a, 2.375f
                )
                wn.a_2.b(
                    wn.a_2.g(R.drawable.img_fields_needed, 0, composer), null, imageModifier, null,
                    q2.k_2.a, 0.0f, composer, 24624, 104
                )
                val textPolicy = f0.q_2.a(f0.i.g(tm.Dimens.itemSpacing), startAlignment, composer, 0)
                val textKeyHash = composer.T.hashCode()
                val textLocals = composer.l()
                val textModifier = u1.a_2.c(composer, base)
                composer.d0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                i1.b_2.o(composer, textPolicy, setMeasurePolicy)
                i1.b_2.o(composer, textLocals, setLocals)
                if (composer.S || composer.L() != textKeyHash) {
                    j0.t_2.y(textKeyHash, composer, textKeyHash, setKeyHash)
                }
                i1.b_2.o(composer, textModifier, setModifier)
                // dirty shr 3 moves onContinueClick's slot from 0x1c00 down to 0x380. That lines
                // up with onContinueClick being PrimaryButton's third argument.
                val buttonChanged = dirty shr 3
                val title = wn.b_2.i(
                    R.string.claim_intro_modal_title, arrayOf<Any>(wn.b_2.h(titleResId, composer)), composer
                )
                val titleStyle = (composer.j(d1.he_2.a) as d1.fe_2).f
                val titleColor = (composer.j(d1.j2_2.a) as d1.h2_2).a
                usedModifier = base
                d1.qc_2.b(
                    title, null, titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 0, 0, 131066
                )
                // The group around the loop keeps one stable key while the number of rows varies.
                // It is closed by the q(false) right after the loop.
                composer.Z(-241066293)
                for (bulletResId in bulletPoints) {
                    val rowPolicy = f0.g1_2.a(f0.i.g(tm.Dimens.rowSpacing), u1.c_2.k, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = u1.a_2.c(composer, usedModifier)
                    val rowFactory = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(rowFactory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, rowPolicy, s2.k_2.f)
                    i1.b_2.o(composer, rowLocals, s2.k_2.e)
                    val setRowKeyHash = s2.k_2.g
                    if (composer.S || composer.L() != rowKeyHash) {
                        j0.t_2.y(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                    }
                    i1.b_2.o(composer, rowModifier, s2.k_2.d)
                    wn.a_2.b(
                        wn.a_2.g(R.drawable.ico_check_circle_bg, 0, composer), null, null, null, null, 0.0f,
                        composer, 48, 124
                    )
                    val bulletText = wn.b_2.h(bulletResId, composer)
                    val bulletStyle = (composer.j(d1.he_2.a) as d1.fe_2).l
                    d1.qc_2.b(
                        bulletText, null, (composer.j(d1.j2_2.a) as d1.h2_2).a, 0L, 0L, null, null, 0L, 0, false,
                        0, 0, bulletStyle, composer, 0, 0, 131066
                    )
                    composer.q(true)
                }
                composer.q(false)
                composer.q(true)
                up.Buttons.PrimaryButton(null, null, onContinueClick, null, composer, buttonChanged and 0x380 or 0x30, 9)
                composer.q(true)
            } else {
                composer.T()
                usedModifier = modifier
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = a0.i(usedModifier, titleResId, bulletPoints, onContinueClick, changed)
            }
        }

        @JvmStatic
        fun BrokenGlassDialogHost(
            modifier: u1.p,
            navController: v5.a0_2,
            viewModel: synomex.ClaimViewModel,
            nav: app.navigation.TopLevelNavigation,
            onNavigateToStep: (Int) -> Unit,
            stepId: Long?,
            composer: i1.t_2,
            changed: Int
        ) {
            // Hosts the claim navigation graph and its dialogs. It observes the view model's
            // uiState and isLoading and keeps two remembered states: a boolean for the continue
            // dialog, initially false, and a nullable pending garage choice. It draws, in order,
            // the confirmation alert when a choice is pending, the continue dialog when the flag
            // is true, the nav host unless content is not ready while loading, and a loading
            // overlay.
            composer.b0(-1514788543)
            val dirty = changed or (if (composer.f(modifier)) 4 else 2) or
                    (if (composer.h(navController)) 32 else 16) or
                    (if (composer.h(viewModel)) 256 else 128) or
                    (if (composer.h(nav)) 2048 else 1024) or
                    (if (composer.h(onNavigateToStep)) 16384 else 8192) or
                    (if (composer.f(stepId)) 131072 else 65536)
            // Mask 0x12493 checks bit 0 and one bit from each of the six slots, and 74898 is the
            // all-unchanged pattern. Any changed parameter therefore reruns the body.
            if (composer.Q(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.V()
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.T()
                }
                composer.r()
                val context = composer.j(LocalContext) as Context
                val uiState = j4_2.l(viewModel.uiState, composer)
                val isLoading = j4_2.l(viewModel.isLoading, composer)
                val empty = i1.o_2.a
                var cachedExitDialog = composer.L()
                if (cachedExitDialog === empty) {
                    cachedExitDialog = i1.b_2.k(false)
                    composer.k0(cachedExitDialog)
                }
                val showContinueDialog = cachedExitDialog as i1.g1_2<*>
                var cachedPending = composer.L()
                if (cachedPending === empty) {
                    cachedPending = i1.b_2.k(null)
                    composer.k0(cachedPending)
                }
                val pendingAction = cachedPending as i1.g1_2<*>
                val scrollState = wn.b_2.f(composer)
                val base = u1.m_2.a
                val scrollModifier = androidx.compose.foundation.layout.a_2.g(
                    wn.b_2.g(base, scrollState, true), IntrinsicSize.Max
                )
                val contentModifier = androidx.compose.foundation.layout.a_2.m(
                    f0.c_2.h(f0.c_2.h(scrollModifier, f0.b_2.e(composer).c), f0.b_2.e(composer).e),
                    tm.Dimens.screenPadding
                )
                val backChanged = composer.h(viewModel) or composer.f(isLoading) or composer.h(navController)
                var cachedBack = composer.L()
                if (backChanged || cachedBack === empty) {
                    cachedBack = b0.h_2(viewModel, navController, isLoading, 21)
                    composer.k0(cachedBack)
                }
                val onBack = cachedBack as Function1<*, *>
                val closeChanged = composer.h(viewModel) or composer.h(navController)
                var cachedClose = composer.L()
                if (closeChanged || cachedClose === empty) {
                    cachedClose = pl.v_2(viewModel, navController)
                    composer.k0(cachedClose)
                }
                val onClose = cachedClose as Function0<*>
                // (dirty and 0x70000) == 131072 is true when stepId's slot says changed. In that
                // case, or when viewModel differs, the effect object capturing stepId and
                // viewModel is rebuilt. It is passed to i1.o0_2.d with Unit as the key.
                val effectChanged = ((dirty and 0x70000) == 131072) or composer.h(viewModel)
                var cachedEffect = composer.L()
                if (effectChanged || cachedEffect === empty) {
                    cachedEffect = androidx.lifecycle.r(stepId, viewModel, null, 12)
                    composer.k0(cachedEffect)
                }
                i1.o0_2.d(composer, Unit, cachedEffect as Function2<*, *, *>)
                // The alert branch appears only while pendingAction holds a choice. Its title
                // formats claim_broken_glass_partner_alert with the choice's title for
                // viewModel.claimType. The dismiss and cancel handlers capture only pendingAction
                // and are created once, while confirm is rebuilt when viewModel or nav changes.
                val choice = pendingAction.value as QuestionGarageChoiceType?
                val overlayBase: u1.p
                if (choice == null) {
                    composer.Z(157428254)
                    composer.q(false)
                    overlayBase = base
                } else {
                    composer.Z(157428255)
                    var cachedDismiss = composer.L()
                    if (cachedDismiss === empty) {
                        cachedDismiss = d1.p3_2(pendingAction, 17)
                        composer.k0(cachedDismiss)
                    }
                    val onDismissAlert = cachedDismiss as Function0<*>
                    val confirmChanged = composer.h(viewModel) or ((dirty and 0x1c00) == 2048)
                    var cachedConfirm = composer.L()
                    if (confirmChanged || cachedConfirm === empty) {
                        cachedConfirm = ap.g_2(viewModel, pendingAction, nav, 15)
                        composer.k0(cachedConfirm)
                    }
                    val onConfirm = cachedConfirm as Function0<*>
                    var cachedCancel = composer.L()
                    if (cachedCancel === empty) {
                        cachedCancel = d1.p3_2(pendingAction, 18)
                        composer.k0(cachedCancel)
                    }
                    val onCancel = cachedCancel as Function0<*>
                    val title = wn.b_2.i(
                        R.string.claim_broken_glass_partner_alert,
                        arrayOf<Any>(wn.b_2.h(choice.titleRes(viewModel.claimType), composer)), composer
                    )
                    val message = wn.b_2.h(R.string.claim_broken_glass_partner_alert_message, composer)
                    val continueText = wn.b_2.h(R.string.claim_cancel_declaration_action_continue, composer)
                    val cancelText = wn.b_2.h(R.string.claim_cancel_declaration_action_cancel, composer)
                    overlayBase = base
                    app.ui.compose.CommonComponents.ConfirmationDialog(
                        null, onDismissAlert, onConfirm, onCancel, title, message, continueText, cancelText, 0L,
                        composer, 3120, 257
                    )
                    composer.q(false)
                }

                // The continue dialog's handler captures nav and the flag state. It is rebuilt
                // only when nav's slot reads changed (2048).
                if (showContinueDialog.value as Boolean) {
                    composer.Z(158286118)
                    val navChanged = (dirty and 0x1c00) == 2048
                    var cachedExit = composer.L()
                    if (navChanged || cachedExit === empty) {
                        cachedExit = pl.v_2(2, nav, showContinueDialog)
                        composer.k0(cachedExit)
                    }
                    si.h_2.k(null, cachedExit as Function0<*>, composer, 0)
                } else {
                    composer.Z(153602049)
                }
                composer.q(false)
                // The nav host is hidden only when uiState is not Content and isLoading is true.
                // Loading with isLoading true hides it; Content with isLoading true keeps it.
                if (uiState.value != app.claim.flow.Content && isLoading.value as Boolean) {
                    composer.Z(153602049)
                    composer.q(false)
                } else {
                    composer.Z(158686824)
                    val startRoute = newclaim.navigation.ClaimStartRoute
                    // The four transition factories are created once with fixed arguments and
                    // never rebuilt, so they ignore parameter changes.
                    var cachedEnter = composer.L()
                    if (cachedEnter === empty) {
                        cachedEnter = o0.j(17)
                        composer.k0(cachedEnter)
                    }
                    val enterTransition = cachedEnter as Function1<*, *>
                    var cachedExitTransition = composer.L()
                    if (cachedExitTransition === empty) {
                        cachedExitTransition = o0.j(18)
                        composer.k0(cachedExitTransition)
                    }
                    val exitTransition = cachedExitTransition as Function1<*, *>
                    var cachedPopEnter = composer.L()
                    if (cachedPopEnter === empty) {
                        cachedPopEnter = o0.j(15)
                        composer.k0(cachedPopEnter)
                    }
                    val popEnterTransition = cachedPopEnter as Function1<*, *>
                    var cachedPopExit = composer.L()
                    if (cachedPopExit === empty) {
                        cachedPopExit = o0.j(16)
                        composer.k0(cachedPopExit)
                    }
                    val popExitTransition = cachedPopExit as Function1<*, *>
                    // The graph builder captures nine values. It is rebuilt when nav (0x1c00 equal
                    // to 2048) or onNavigateToStep (0xe000 equal to 16384) changed, or when
                    // composer reports a difference for contentModifier, viewModel, onBack,
                    // onClose or context.
                    val graphChanged = ((dirty and 0x1c00) == 2048) or
                            (composer.f(contentModifier) or composer.h(viewModel) or composer.f(onBack) or
                                    composer.f(onClose) or composer.h(context)) or
                            ((dirty and 0xe000) == 16384)
                    var cachedGraph = composer.L()
                    if (graphChanged || cachedGraph === empty) {
                        cachedGraph = d1.p4_2(
                            contentModifier, viewModel, onBack, onClose, onNavigateToStep, pendingAction, context,
                            nav, showContinueDialog
                        )
                        composer.k0(cachedGraph)
                    }
                    // The flags move navController's slot into the first position and modifier's
                    // slot into the third, matching the argument order of w5.u_2.d. They are ORed
                    // with fixed bits for the remaining arguments.
                    w5.u_2.d(
                        navController, startRoute, modifier, null, null, enterTransition, exitTransition,
                        popEnterTransition, popExitTransition, cachedGraph as Function1<*, *>, composer,
                        (dirty shr 3 and 0xe) or 0x36d80000 or (dirty shl 6 and 0x380)
                    )
                    composer.q(false)
                }
                // The overlay shows whenever uiState is Loading or isLoading is true. Only
                // isLoading adds the overlayBackground color, so Loading with isLoading false
                // draws the overlay on the plain base.
                if (uiState.value != app.claim.flow.Loading && !(isLoading.value as Boolean)) {
                    composer.Z(153602049)
                } else {
                    composer.Z(163990738)
                    app.ui.compose.CommonComponents.LoadingOverlay(
                        0, 0, composer,
                        if (isLoading.value as Boolean) {
                            androidx.compose.foundation.a_2.a(overlayBase, app.ui.AppColors.overlayBackground, b2.h0_2.a)
                        } else {
                            overlayBase
                        }
                    )
                }
                composer.q(false)
            } else {
                composer.T()
            }
            // The restart object receives the original modifier, controller, view model, nav,
            // callback, stepId and changed, plus the constant 1.
            val scope = composer.s()
            if (scope != null) {
                scope.d = d1.l0_2(modifier, navController, viewModel, nav, onNavigateToStep, stepId, changed, 1)
            }
        }
    }
}
