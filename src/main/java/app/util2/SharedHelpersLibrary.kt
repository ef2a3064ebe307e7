/*
 * Gathers static helpers and Compose screens behind one abstract holder. Subclasses supply the
 * client builder and four abstract lookups on a Class. The companion holds the rest: array copy,
 * fill, sort and deep-compare helpers, argument checks, a TLS handshake reader, Ktor request-body
 * logging and query-pair parsing, conversions and comparisons of measurement values, and
 * composables for claims, photo tips, a pager and the paperless opt-in. toJavaObject and toJavaMap
 * call each other for nested values, appendParameter relies on the two whitespace trimmers, and
 * incrementRuntimeCounter relies on doubleToInt. Of the plain helpers, only isInstantApp keeps
 * state between calls: it pairs appContext with cachedInstantApp under a lock.
 */
package app.util2

import android.content.Context
import android.os.Looper
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.api.ApiClient
import app.api.ConnectionCallbacks
import app.api.ConnectionFailedListener
import app.api.callbacks.ConnectionListener
import app.claims.ClaimsCarousel
import app.naming.SimpleName
import app.navigation.ClaimClickAction
import app.navigation.CloseAction
import app.navigation.ContractClickAction
import app.navigation.EstimatesAction
import app.network.CertificateLists
import app.network.CipherSuite
import app.network.ClientSettings
import app.network.Handshake
import app.network.LoggedContent
import app.pager.PageBeyondBoundsState
import app.pager.PageIntervalContent
import app.pager.PageItemProvider
import app.pager.PageMeasurePolicy
import app.pager.PageScrollState
import app.pager.PageSemanticState
import app.pager.PagerBringIntoViewSpec
import app.pager.PagerFlingBehavior
import app.pager.pageScrollActions
import app.pager.trackDragDirection
import app.profile.UserProfile
import app.scripting.ScriptScope
import app.ui.AppColors
import app.theme.Dimens
import app.ui.AppModalBottomSheet
import app.ui.BottomActionButton
import app.ui.compose.ButtonConfiguration
import app.ui.ContentHolder
import app.ui.ContentHost
import app.ui.compose.EmptyViewConfiguration
import app.ui.ErrorView
import app.ui.compose.FilterConfiguration
import ui.model.FilterItem
import components.LoadingIndicator
import app.ui.NoConnectionView
import app.ui.OptInCard
import app.ui.compose.PrimaryButton
import app.ui.compose.SearchConfiguration
import app.ui.SearchableListScreen
import app.ui.compose.SecondaryButton
import app.ui.SectionCard
import app.ui.TopBar
import flags.StringUtils
import com.google.android.gms.internal.measurement.zzbk
import contractmodel.ContractType
import contractstate.ContractList
import contractstate.ContractsError
import contractstate.ContractsNoConnection
import contractstate.ContractsState
import contractstate.ContractsViewModel
import contractstate.SuccessResult
import io.ktor.http.ParametersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.copyToBoth
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lu.pelralio.dashboard.data.model.SectionType
import lu.pelralio.localmarket.R
import lu.pelralio.more.paperless.presentation.ui.PaperlessUiState
import lu.pelralio.more.paperless.presentation.ui.PaperlessUpdating
import lu.pelralio.more.paperless.presentation.ui.PaperlessViewModel
import okhttp3.TlsVersion
import org.koin.androidx.compose.koinViewModel
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.abs
import kotlin.math.floor

// Library copies R8 merged into the app's SharedHelpers holder (Gson record reflection, GMS API
// client, Kotlin array helpers, OkHttp Handshake and header trimming, emoji2, InstantApps, Ktor
// logging body copy and query parsing, GMS measurement script values). The build takes these from
// the libraries themselves, so this file stays out (build-excluded.txt). The app members here
// (cachedProfile, ClaimsSection, ClaimPhotoModal,
// PhotoTipsContent, PagerLayout, PaperlessRoute/Content, ProvideLocalContent, rememberContentHolder)
// wait here for missing classes: UserProfile, ClaimClickAction,
// SectionCard, ClaimsCarousel, AppModalBottomSheet, BottomActionButton, app.pager.*, CloseAction,
// PaperlessViewModel, ContentHolder, ContentHost.
abstract class SharedHelpersLibrary {

    /**
     * Casts both listeners to ConnectionListener and forwards everything to buildClient. A
     * listener that does not also implement ConnectionListener fails here with a
     * ClassCastException before any client is built. Because the base buildClient throws, a
     * subclass must override buildClient (or this method) to get an ApiClient at all.
     */
    open fun createClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        options: Any?,
        connectionCallbacks: ConnectionCallbacks,
        onConnectionFailedListener: ConnectionFailedListener,
    ): ApiClient {
        return buildClient(
            context,
            looper,
            clientSettings,
            options,
            connectionCallbacks as ConnectionListener,
            onConnectionFailedListener as ConnectionListener,
        )
    }

    /**
     * The base version only throws UnsupportedOperationException, so a caller reaching it on a
     * subclass that did not override it gets that exception instead of a client.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        options: Any?,
        connectionCallbacks: ConnectionListener,
        onConnectionFailedListener: ConnectionListener,
    ): ApiClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * These four abstract members leave the lookups on a Class to each subclass: a Method for a
     * given Field, a Constructor, an array of names, and a yes/no test on the type. Nothing in
     * this class calls them.
     */
    abstract fun accessorMethod(type: Class<*>, field: Field): Method

    abstract fun canonicalConstructor(type: Class<*>): Constructor<*>

    abstract fun componentNames(type: Class<*>): Array<String>

    abstract fun isRecord(type: Class<*>): Boolean

    companion object {
        /**
         * The application context that the cached instant-app answer belongs to. isInstantApp
         * compares against it by identity and replaces it after every fresh lookup.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Null means there is no cached answer. isInstantApp clears it before each lookup and sets
         * it again, together with appContext, once the lookup succeeds.
         */
        @JvmField
        var cachedInstantApp: Boolean? = null

        @JvmField
        var cachedProfile: UserProfile? = null

        /**
         * Copies the elements from startIndex up to, but not including, endIndex into destination
         * at destinationOffset. The count is endIndex - startIndex; for example, startIndex 2 and
         * endIndex 5 copy three ints into destination[0..2] with the default offset. With all
         * defaults, the whole array goes to the start of destination. System.arraycopy throws
         * IndexOutOfBoundsException for a negative count or any range past either array's end. It
         * handles overlapping ranges of the same array as if it copied through a temporary buffer.
         */
        @JvmStatic
        fun IntArray.copyIntsFrom(
            destination: IntArray,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = size,
        ) {
            System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        /**
         * Same range rule as copyIntsFrom. Because destination is an object array,
         * System.arraycopy also throws ArrayStoreException when an element does not fit
         * destination's runtime element type.
         */
        @JvmStatic
        fun <T> Array<out T>.copyObjectsFrom(
            destination: Array<T>,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = size,
        ) {
            System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        /**
         * This helper and the char and long variants below copy the same half-open range as
         * copyIntsFrom but take no defaults, so the caller must pass the offset and both indices
         * every time.
         */
        @JvmStatic
        fun ByteArray.copyBytes(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun CharArray.copyChars(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        @JvmStatic
        fun LongArray.copyLongs(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        /**
         * checkToIndex runs first because Arrays.copyOfRange accepts a toIndex past the end and
         * pads the result with zeros. For example, with size 4, a range of 1 to 3 returns two
         * bytes, while a toIndex of 6 throws "toIndex (6) is greater than size (4)." copyOfRange
         * itself still throws IllegalArgumentException when fromIndex > toIndex, and
         * ArrayIndexOutOfBoundsException when fromIndex is negative or past the end.
         */
        @JvmStatic
        fun ByteArray.copyByteRange(fromIndex: Int, toIndex: Int): ByteArray {
            checkToIndex(toIndex, size)
            return java.util.Arrays.copyOfRange(this, fromIndex, toIndex)
        }

        /**
         * Same check as copyByteRange. Without it, copyOfRange would pad an over-long range with
         * nulls. The result has the runtime element type of the source array.
         */
        @JvmStatic
        fun <T> Array<T>.copyObjectRange(fromIndex: Int, toIndex: Int): Array<T> {
            checkToIndex(toIndex, size)
            return java.util.Arrays.copyOfRange(this, fromIndex, toIndex)
        }

        /**
         * toIndex is exclusive, so a value equal to size passes. Only a larger value fails, with
         * an IndexOutOfBoundsException that names both numbers.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun logCallerTrace(value: Serializable?) {
            logCallerInfo()
            value.toString()
            logCallerInfo()
            value.toString()
        }

        /**
         * Arrays.fill sets the slots from fromIndex up to, but not including, toIndex to null. It
         * throws IllegalArgumentException when fromIndex > toIndex, and
         * ArrayIndexOutOfBoundsException for indices outside the array.
         */
        @JvmStatic
        fun <T> Array<T>.fillNulls(fromIndex: Int, toIndex: Int) {
            java.util.Arrays.fill(this, fromIndex, toIndex, null)
        }

        /**
         * Overwrites every slot with value. On an empty array, the range 0 to 0 makes this a
         * no-op.
         */
        @JvmStatic
        fun LongArray.fillLongs(value: Long) {
            java.util.Arrays.fill(this, 0, size, value)
        }

        /**
         * Nulls the entire array in place through fillNulls(0, size). The array keeps its length.
         */
        @JvmStatic
        fun <T> Array<T>.clearArray() {
            fillNulls(0, size)
        }

        /**
         * Returns first whenever it is non-null, even if second is null. Otherwise it returns
         * second. Only when both are null does it throw a NullPointerException, so the result type
         * is non-null Any. For example, (null, "b") gives "b" and ("a", null) gives "a".
         */
        @JvmStatic
        fun firstNonNull(first: Any?, second: Any?): Any {
            if (first != null) {
                return first
            }
            if (second == null) {
                throw NullPointerException("Both parameters are null")
            }
            return second
        }

        /**
         * Builds a Handshake from a finished SSLSession, checking in a fixed order. A missing
         * cipher suite or protocol throws IllegalStateException. The two NULL_WITH_NULL_NULL suite
         * names, or the protocol "NONE", throw IOException. okhttp3's TlsVersion.forJavaName
         * rejects protocol names it does not know. The peer certificates are read here, not in the
         * lambda, so an SSLPeerUnverifiedException becomes an empty list instead of surfacing
         * later. The lambda then only hands back the list already built.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readHandshake(session: SSLSession): Handshake {
            val cipherSuiteName = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuiteName == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteName == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteName")
            }
            val cipherSuite = CipherSuite.forJavaName(cipherSuiteName)
            val protocol = session.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(protocol)
            val peerCertificates = try {
                CertificateLists.toImmutableList(session.peerCertificates)
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            return Handshake(
                tlsVersion,
                cipherSuite,
                CertificateLists.toImmutableList(session.localCertificates),
            ) { peerCertificates }
        }

        /**
         * Looks up android.text.EmojiConsistency.getEmojiConsistencySet by reflection and invokes
         * it as a static method. The result is empty when the class or method is absent (any
         * Throwable is caught, including ClassNotFoundException), when the call returns null, or
         * when the result is not a Set. It is also empty as soon as any element is not an
         * IntArray, so callers only ever see a set of IntArray or nothing.
         */
        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            return try {
                // The elvis return leaves the whole function, not just the try block, so a null
                // result yields the empty set right away.
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return Collections.EMPTY_SET
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
                set
            } catch (e: Throwable) {
                Collections.EMPTY_SET
            }
        }

        @JvmStatic
        fun logCallerInfo() {
            val stackTrace = Throwable().stackTrace
            stackTrace[2].methodName
            val className = stackTrace[2].className
            stackTrace[2].lineNumber
            className.substring(className.lastIndexOf('.') + 1)
        }

        @JvmStatic
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val cachedContext = appContext
            if (cachedContext != null) {
                val cached = cachedInstantApp
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }
            // Clearing first means that if the PackageManager call throws, no old answer is left
            // in the cache, and the next call looks up again.
            cachedInstantApp = null
            val result = applicationContext.packageManager.isInstantApp
            cachedInstantApp = result
            appContext = applicationContext
            return result
        }

        // Copies the outgoing body into the log channel while keeping it readable for the request.
        @OptIn(DelicateCoroutinesApi::class)
        @JvmStatic
        suspend fun observeContent(content: OutgoingContent, log: ByteChannel): OutgoingContent {
            // Each body kind is handled so the request can still send it after logging. A
            // ByteArrayContent can be read again, so its bytes go straight into log, log is
            // closed, and the same object is returned. For ReadChannelContent and
            // WriteChannelContent, a single stream is copied into both log and a fresh channel,
            // and the returned LoggedContent carries that fresh channel. NoContent only closes
            // log. Any other subtype throws NoWhenBranchMatchedException.
            return when (content) {
                is OutgoingContent.ByteArrayContent -> {
                    val bytes = content.bytes()
                    log.writeFully(bytes, 0, bytes.size)
                    log.flushAndClose()
                    content
                }
                is OutgoingContent.ReadChannelContent -> {
                    val responseChannel = ByteChannel(false)
                    content.readFrom().copyToBoth(log, responseChannel)
                    LoggedContent(content, responseChannel)
                }
                is OutgoingContent.WriteChannelContent -> {
                    val responseChannel = ByteChannel(false)
                    // writeTo runs in a writer coroutine on Dispatchers.Default in GlobalScope, so
                    // that writer is not cancelled with the caller's scope. Its channel is what
                    // gets copied to both destinations.
                    GlobalScope.writer(Dispatchers.Default) { content.writeTo(channel) }
                        .channel
                        .copyToBoth(log, responseChannel)
                    LoggedContent(content, responseChannel)
                }
                is OutgoingContent.NoContent -> {
                    log.flushAndClose()
                    content
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Sorts only the slots from fromIndex up to, but not including, toIndex, in place;
         * elements outside that range keep their positions. Arrays.sort on objects is stable, so
         * elements the comparator treats as equal keep their relative order.
         */
        @JvmStatic
        fun <T> Array<out T>.sortRange(comparator: Comparator<in T>, fromIndex: Int, toIndex: Int) {
            java.util.Arrays.sort(this, fromIndex, toIndex, comparator)
        }

        /**
         * Wraps the runtime class's simple name, without package, in SimpleName. For example, a
         * java.util.ArrayList gives "ArrayList".
         */
        @JvmStatic
        fun simpleClassName(obj: Any): SimpleName {
            return SimpleName(obj.javaClass.simpleName)
        }

        /**
         * Returns the exclusive end of the range after stepping back over trailing whitespace,
         * never going below start. For example, for "a=b  " with start 2 and end 5, it steps over
         * indices 4 and 3, stops at 'b', and returns 3.
         */
        @JvmStatic
        fun trimEndWhitespace(text: String, start: Int, end: Int): Int {
            var index = end
            while (index > start && text[index - 1].isWhitespace()) {
                index--
            }
            return index
        }

        /**
         * Returns the first non-whitespace index in the range from start up to end, or end when
         * the range is all whitespace. For example, " x" with start 0 and end 2 returns 1.
         */
        @JvmStatic
        fun trimStartWhitespace(text: String, start: Int, end: Int): Int {
            var index = start
            while (index < end && text[index].isWhitespace()) {
                index++
            }
            return index
        }

        /**
         * Shows a section card titled from type.title whose see-all action hands type back to the
         * caller. The card holds a claims carousel. The card height starts at 200.dp and is kept
         * in a remembered state that is passed to ClaimsCarousel, not a plain value. Nothing is
         * composed while isPreview is true.
         */
        @Composable
        @JvmStatic
        fun ClaimsSection(
            type: SectionType,
            claims: List<*>,
            maxWidth: Float,
            onSeeAllButtonClick: (SectionType) -> Unit,
            onNewClaimClick: () -> Unit,
            data: ClaimClickAction,
        ) {
            val cardHeight = remember { mutableStateOf(200.dp) }
            val density = LocalDensity.current
            if (!isPreview) {
                val sectionTitle = stringResource(type.title)
                SectionCard(
                    title = sectionTitle,
                    onSeeAllClick = { onSeeAllButtonClick(type) },
                ) {
                    ClaimsCarousel(claims, onNewClaimClick, cardHeight, maxWidth, density, data)
                }
            }
        }

        /**
         * The Nothing return type lets a call stand anywhere a value is expected, for example
         * after an elvis operator, because the compiler knows the call never returns.
         */
        @JvmStatic
        fun throwUnsupported(): Nothing {
            throw UnsupportedOperationException()
        }

        /**
         * Maps a zero-based index to the value one above it, from 1 to 6. For example, index 0
         * gives 1 and index 3 gives 4. Any index outside 0 to 5, including negatives, falls
         * through the loop and returns 1.
         */
        @JvmStatic
        fun indexToValue(selectedIndex: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value == 0) {
                    throw NullPointerException()
                }
                if (value - 1 == selectedIndex) {
                    return value
                }
            }
            return 1
        }

        /**
         * Requires exactly count parameters. For example, checkArgCount("add", 2, listOf(1))
         * throws IllegalArgumentException with "add operation requires 2 parameters found 1".
         */
        @JvmStatic
        fun checkArgCount(operation: String, count: Int, parameters: List<*>) {
            if (parameters.size != count) {
                throw IllegalArgumentException(
                    "$operation operation requires $count parameters found ${parameters.size}"
                )
            }
        }

        /**
         * Same message pattern as checkArgCount, but only too few parameters fail; any number at
         * or above count passes.
         */
        @JvmStatic
        fun checkArgCountAtLeast(operation: String, count: Int, parameters: List<*>) {
            if (parameters.size < count) {
                throw IllegalArgumentException(
                    "$operation operation requires at least $count parameters found ${parameters.size}"
                )
            }
        }

        /**
         * Only more than count parameters fail. Unlike the other two checks, it takes an
         * ArrayList, not any List.
         */
        @JvmStatic
        fun checkArgCountAtMost(operation: String, count: Int, parameters: ArrayList<*>) {
            if (parameters.size > count) {
                throw IllegalArgumentException(
                    "$operation operation requires at most $count parameters found ${parameters.size}"
                )
            }
        }

        /**
         * Null gives false. Otherwise it takes the Double from zzd() and accepts it only when it
         * is not NaN, is at least 0.0, and equals its own floor. For example, 3.0 passes, while
         * 3.5 and -1.0 fail. Positive infinity passes as well, because floor leaves it unchanged.
         */
        @JvmStatic
        fun isWholeNonNegative(value: com.google.android.gms.internal.measurement.n_2?): Boolean {
            if (value == null) {
                return false
            }
            val number = value.zzd()
            return !number.isNaN() && number >= 0.0 && number.equals(floor(number))
        }

        /**
         * The sheet opens fully expanded because skipPartiallyExpanded is set. hideSheet starts
         * the hide animation and runs the given callback from invokeOnCompletion, which fires when
         * the hide job ends, including on cancellation. So dismissing the sheet first animates it
         * away and then calls onDismiss. The tips' button does the same and then calls
         * onContinueClick.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun ClaimPhotoModal(
            modifier: Modifier = Modifier,
            onDismiss: () -> Unit,
            onContinueClick: () -> Unit,
        ) {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            val hideSheet: (() -> Unit) -> Unit = { onHidden ->
                scope.launch { sheetState.hide() }.invokeOnCompletion { onHidden() }
            }
            val scrollState = rememberScrollState()
            AppModalBottomSheet(
                modifier = modifier.verticalScroll(scrollState),
                title = stringResource(R.string.claim_photo_modal_navbar_title),
                sheetState = sheetState,
                onDismissRequest = { hideSheet(onDismiss) },
            ) {
                // The tips' onDismiss slot is wired to the continue path, not to the caller's
                // onDismiss.
                PhotoTipsContent(onDismiss = { hideSheet(onContinueClick) })
            }
        }

        /**
         * A null or empty id throws IllegalArgumentException, for example "Unsupported commandId
         * null". A non-numeric id fails in Integer.parseInt with NumberFormatException, itself an
         * IllegalArgumentException. An id for which zzbk.zza gives null is rejected with the same
         * message.
         */
        @JvmStatic
        fun parseCommandId(commandId: String?): zzbk {
            var command: zzbk? = null
            if (commandId != null && commandId.isNotEmpty()) {
                command = zzbk.zza(Integer.parseInt(commandId))
            }
            if (command == null) {
                throw IllegalArgumentException("Unsupported commandId $commandId")
            }
            return command
        }

        /**
         * Lays out, top to bottom: a full-width image, the title, one check-icon row per step
         * text, and a bottom action button with no text that calls onDismiss. The image's 2.375
         * aspect ratio sets height from width; for example, 380dp wide gives 160dp tall.
         */
        @Composable
        @JvmStatic
        fun PhotoTipsContent(modifier: Modifier = Modifier, onDismiss: () -> Unit) {
            val steps = arrayOf(R.string.claim_photo_modal_step_1, R.string.claim_photo_modal_step_2).asListOf()
            // Only the bottom side of the navigation-bar inset is applied, so the content clears
            // that bar without gaining side padding.
            val insets = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
            Column(
                modifier = modifier.windowInsetsPadding(insets).padding(Dimens.large),
                verticalArrangement = Arrangement.spacedBy(Dimens.extraLarge),
            ) {
                Image(
                    painter = painterResource(R.drawable.img_image_quality),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().aspectRatio(2.375f),
                    contentScale = ContentScale.Crop,
                )
                Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
                    Text(
                        text = stringResource(R.string.claim_photo_modal_title),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // One row per entry of steps; with the two strings above, that makes two rows.
                    for (step in steps) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Dimens.extraSmall),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ico_check_circle_bg),
                                contentDescription = null,
                            )
                            Text(
                                text = stringResource(step),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
                BottomActionButton(text = null, onClick = onDismiss)
            }
        }

        /**
         * Values of different runtime classes are never equal. Two instances of r, or two of l_2,
         * are always equal. For g_2, their zzd() values are compared, and a NaN on either side
         * gives false, so NaN never equals itself here. For q_2, zzc() results are compared with
         * ==, and for e_2, zze() results are compared the same way. Any other class falls back to
         * reference identity.
         */
        @JvmStatic
        fun areMeasurementValuesEqual(
            first: com.google.android.gms.internal.measurement.n_2,
            second: com.google.android.gms.internal.measurement.n_2,
        ): Boolean {
            if (first.javaClass != second.javaClass) {
                return false
            }
            if (first is com.google.android.gms.internal.measurement.r ||
                first is com.google.android.gms.internal.measurement.l_2
            ) {
                return true
            }
            if (first is com.google.android.gms.internal.measurement.g_2) {
                if (!first.zzd().isNaN() && !second.zzd().isNaN()) {
                    return first.zzd().equals(second.zzd())
                }
                return false
            }
            if (first is com.google.android.gms.internal.measurement.q_2) {
                return first.zzc() == second.zzc()
            }
            if (first is com.google.android.gms.internal.measurement.e_2) {
                return first.zze() == second.zze()
            }
            return first === second
        }

        /**
         * Requires beyondViewportPageCount to be 0 or more, otherwise require throws
         * IllegalArgumentException. It then feeds a LazyLayout with an item provider, a measure
         * policy and a chain of scroll, semantics, fling, bring-into-view and nested-scroll
         * modifiers, all built around state. Each helper object is remembered on the inputs it
         * uses, so it is rebuilt only when one of those keys changes.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        @JvmStatic
        fun PagerLayout(
            modifier: Modifier,
            state: PageScrollState,
            contentPadding: PaddingValues,
            orientation: Orientation,
            flingBehavior: TargetedFlingBehavior,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            beyondViewportPageCount: Int,
            pageSpacing: Dp,
            pageSize: PageSize,
            pageNestedScrollConnection: NestedScrollConnection,
            verticalAlignment: Alignment.Vertical,
            snapPosition: SnapPosition,
            pageContent: @Composable (page: Int) -> Unit,
        ) {
            require(beyondViewportPageCount >= 0) {
                "beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount"
            }
            // The page count is wrapped in a lambda so state.pageCount is read at each call, not
            // captured once when this is remembered.
            val pageCount = remember(state) { { state.pageCount } }
            // Through rememberUpdatedState, the remembered provider always sees the newest
            // pageContent without being rebuilt for a new lambda. latestKey is fixed to null here.
            val latestContent = rememberUpdatedState(pageContent)
            val latestKey = rememberUpdatedState<((index: Int) -> Any)?>(null)
            // With referentialEqualityPolicy, the interval content is recomputed when the content,
            // key or page count it reads changes. The provider is rebuilt only when a new
            // interval-content instance appears. itemProviderLambda reads the current provider on
            // each call.
            val itemProviderLambda = remember(state, latestContent, latestKey, pageCount) {
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    PageIntervalContent(latestContent.value, latestKey.value, pageCount())
                }
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    PageItemProvider(state, intervalContentState.value)
                }
                itemProviderState::value
            }
            val coroutineScope = rememberCoroutineScope()
            val currentPageCount = remember(state) { { state.pageCount } }
            // Any change to these keys, including the page size, spacing, padding, snap position
            // or coroutine scope, builds a new PageMeasurePolicy.
            val measurePolicy = remember(
                state,
                contentPadding,
                false,
                orientation,
                Alignment.CenterHorizontally,
                verticalAlignment,
                pageSpacing,
                pageSize,
                snapPosition,
                currentPageCount,
                beyondViewportPageCount,
                coroutineScope,
            ) {
                PageMeasurePolicy(
                    state,
                    orientation,
                    contentPadding,
                    pageSpacing,
                    pageSize,
                    itemProviderLambda,
                    currentPageCount,
                    verticalAlignment,
                    beyondViewportPageCount,
                    snapPosition,
                    coroutineScope,
                )
            }
            val isVertical = orientation == Orientation.Vertical
            val semanticState = remember(state, isVertical) { PageSemanticState(state, isVertical) }
            val pagerFlingBehavior = remember(state, flingBehavior) { PagerFlingBehavior(flingBehavior, state) }
            val defaultBringIntoViewSpec = LocalBringIntoViewSpec.current
            val bringIntoViewSpec = remember(state, defaultBringIntoViewSpec) {
                PagerBringIntoViewSpec(state, defaultBringIntoViewSpec)
            }
            // The beyond-bounds modifier is added only while the user can scroll; otherwise the
            // plain Modifier stands in.
            val beyondBoundsModifier = if (userScrollEnabled) {
                val beyondBoundsState = remember(state, beyondViewportPageCount) {
                    PageBeyondBoundsState(state, beyondViewportPageCount)
                }
                androidx.compose.foundation.lazy.layout.a_2.a(beyondBoundsState, state.beyondBoundsInfo, orientation)
            } else {
                Modifier
            }
            // state's remeasurement and await-layout modifiers go onto the caller's modifier
            // before the semantics step, so they wrap the whole layout.
            val semanticsModifier = androidx.compose.foundation.lazy.layout.a_2.b(
                modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                itemProviderLambda,
                semanticState,
                orientation,
                userScrollEnabled,
            )
            // Page scroll actions are added to the semantics only when user scrolling is enabled.
            val scrollSemanticsModifier = if (userScrollEnabled) {
                semanticsModifier.then(
                    Modifier.semantics(mergeDescendants = false) {
                        pageScrollActions(isVertical, state, coroutineScope)
                    }
                )
            } else {
                semanticsModifier.then(Modifier)
            }
            // The modifier chain ends with pointer input that tracks drag direction, keyed by
            // state, and nested scroll through pageNestedScrollConnection with no dispatcher.
            // prefetchState comes from state.
            LazyLayout(
                itemProvider = itemProviderLambda,
                modifier = androidx.compose.foundation.a_2.d(
                    scrollSemanticsModifier.then(beyondBoundsModifier),
                    state,
                    orientation,
                    userScrollEnabled,
                    pagerFlingBehavior,
                    state.interactionSource,
                    false,
                    overscrollEffect,
                    bringIntoViewSpec,
                ).then(Modifier.pointerInput(state) { trackDragDirection(state) })
                    .nestedScroll(pageNestedScrollConnection, null),
                prefetchState = state.prefetchState,
                measurePolicy = measurePolicy,
            )
        }

        /**
         * NaN, infinities and zero give 0. Any other value is cut toward zero, reduced with a
         * remainder that keeps its sign, and then narrowed from Long to Int, which keeps the low
         * 32 bits. For example, 5.9 gives 5, -5.9 gives -5, 4294967301.0 gives 5, and 3000000000.0
         * gives -1294967296.
         */
        @JvmStatic
        fun doubleToInt(value: Double): Int {
            if (!value.isNaN() && !value.isInfinite() && value != 0.0) {
                return (((if (value > 0.0) 1 else -1) * floor(abs(value))) % 4.294967296E9).toLong().toInt()
            }
            return 0
        }

        /**
         * Collects the screen state and the update state. It shows a retry view for no connection
         * or an error (both retries call viewModel.profile), a spinner while loading, or the
         * content for a loaded profile. The outer Box always fills the screen with a fresh
         * Modifier; the caller's modifier reaches only PaperlessContent.
         */
        @Composable
        @JvmStatic
        fun PaperlessRoute(
            modifier: Modifier = Modifier,
            onClose: CloseAction,
            viewModel: PaperlessViewModel = koinViewModel(),
        ) {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            val updateState = viewModel.updateState.collectAsStateWithLifecycle()
            Box(modifier = Modifier.fillMaxSize()) {
                when (uiState.value) {
                    PaperlessUiState.NoConnection -> NoConnectionView(onRetry = viewModel::profile)
                    PaperlessUiState.Error -> ErrorView(onRetry = viewModel::profile)
                    PaperlessUiState.Loading -> LoadingIndicator()
                    is PaperlessUiState.Success -> PaperlessContent(
                        modifier,
                        onClose,
                        (uiState.value as PaperlessUiState.Success).profile,
                        viewModel,
                    )
                }
                // A null update, or any update other than PaperlessUpdating, adds nothing. During
                // PaperlessUpdating, a spinner is composed after the content, so it sits on top
                // inside the Box.
                val update = updateState.value
                if (update != null) {
                    if (update == PaperlessUpdating) {
                        LoadingIndicator()
                    }
                }
            }
        }

        /**
         * NaN becomes 0.0. Infinities and both zeros come back unchanged. Any other value is cut
         * toward zero and stays a Double. For example, 2.7 gives 2.0 and -2.7 gives -2.0. Unlike
         * doubleToInt, values beyond the Int range keep their size: 1e12 stays 1e12.
         */
        @JvmStatic
        fun normalizeDouble(value: Double): Double {
            if (value.isNaN()) {
                return 0.0
            }
            if (!value.isInfinite() && value != 0.0 && value != -0.0) {
                return (if (value > 0.0) 1 else -1) * floor(abs(value))
            }
            return value
        }

        /**
         * Shows a fixed top bar above a scrolling column that holds the header texts and the
         * opt-in card.
         */
        @Composable
        @JvmStatic
        fun PaperlessContent(
            modifier: Modifier,
            onClose: CloseAction,
            profile: UserProfile,
            viewModel: PaperlessViewModel,
        ) {
            val scrollState = rememberScrollState()
            // rememberSaveable seeds the switch once from profile.isPaperless and keeps it across
            // saved-state restore. A later profile with a different flag does not reseed it,
            // because the saver has no keys.
            val isPaperlessEnabled = rememberSaveable { mutableStateOf(profile.isPaperless) }
            // The outer column holds the fixed top bar. The inner column, with the caller's
            // modifier, gets the background, the scroll and the padding, so only the inner content
            // scrolls.
            Column(modifier = Modifier.fillMaxSize()) {
                TopBar(title = stringResource(R.string.paperless_navigation_title), onClose = onClose)
                Column(
                    modifier = modifier
                        .background(MaterialTheme.colorScheme.background, RectangleShape)
                        .verticalScroll(scrollState)
                        .padding(Dimens.large),
                ) {
                    Text(
                        text = stringResource(R.string.paperless_header_title),
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                        ),
                    )
                    Spacer(modifier = Modifier.height(Dimens.small))
                    Text(
                        text = stringResource(R.string.paperless_header_description),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                        ),
                    )
                    Spacer(modifier = Modifier.height(Dimens.large))
                    val backgroundColor = AppColors.optInBackground
                    val isEnabled = isPaperlessEnabled.value
                    val accentColor = AppColors.optInAccent
                    val borderColor = AppColors.optInBorder
                    val title = stringResource(R.string.signup_paperless_title)
                    val description = stringResource(R.string.signup_paperless_description)
                    val buttonText = stringResource(R.string.signup_paperless_button)
                    val htmlDescription = stringResource(R.string.paperless_html_description)
                    // On a toggle, the local state flips first, so the card shows the choice at
                    // once, and then updatePaperless asks the view model to store it.
                    OptInCard(
                        null,
                        isEnabled,
                        backgroundColor,
                        accentColor,
                        borderColor,
                        R.drawable.icon_optin_leaf,
                        title,
                        description,
                        buttonText,
                        htmlDescription,
                    ) { enabled: Boolean ->
                        isPaperlessEnabled.value = enabled
                        viewModel.updatePaperless(enabled)
                    }
                }
            }
        }

        /**
         * Turns a value into plain Java objects, checked in this order. A value equal to n_2.b
         * becomes null, and one equal to n_2.a becomes an empty string. A k_2 becomes a map
         * through toJavaMap. A d_2 becomes a list of its converted elements. Anything else becomes
         * the Double from zzd() unless that is NaN, in which case it becomes zzc(). Nested values
         * recurse through this method and toJavaMap.
         */
        @JvmStatic
        fun toJavaObject(value: com.google.android.gms.internal.measurement.n_2): Any? {
            if (com.google.android.gms.internal.measurement.n_2.b.equals(value)) {
                return null
            }
            if (com.google.android.gms.internal.measurement.n_2.a.equals(value)) {
                return ""
            }
            if (value is com.google.android.gms.internal.measurement.k_2) {
                return toJavaMap(value)
            }
            // Walks indices 0 up to, but not including, q(), converting each r(index). Elements
            // that convert to null are dropped, so the list can be shorter than q().
            if (value is com.google.android.gms.internal.measurement.d_2) {
                val list = ArrayList<Any>()
                var index = 0
                while (index < value.q()) {
                    if (index >= value.q()) {
                        throw NoSuchElementException("Out of bounds index: $index")
                    }
                    val next = index + 1
                    val element = toJavaObject(value.r(index))
                    if (element != null) {
                        list.add(element)
                    }
                    index = next
                }
                return list
            }
            if (!value.zzd().isNaN()) {
                return value.zzd()
            }
            return value.zzc()
        }

        /**
         * Makes holder available through the given CompositionLocal to everything composed inside
         * ContentHost. Alongside content, ContentHost receives a remembered slot that starts as
         * null. The holder comes from rememberContentHolder with an empty default composable.
         */
        @Composable
        @JvmStatic
        fun ProvideLocalContent(
            modifier: Modifier,
            composed: ProvidableCompositionLocal<ContentHolder>,
            content: @Composable () -> Unit,
        ) {
            val defaultContent: @Composable () -> Unit = { }
            val slot = remember { mutableStateOf<Any?>(null) }
            val holder = rememberContentHolder(defaultContent)
            CompositionLocalProvider(composed provides holder) {
                ContentHost(modifier, slot, content, holder)
            }
        }

        /**
         * The keys of value.r are copied into a list first, so the loop runs over a fixed snapshot
         * of them. Each key must be a String, or the cast throws ClassCastException. Each key's
         * entry from b(key) is converted with toJavaObject, and entries that convert to null are
         * left out. The HashMap does not keep the source order.
         */
        @JvmStatic
        fun toJavaMap(value: com.google.android.gms.internal.measurement.k_2): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            val keys = ArrayList<Any?>(value.r.keys)
            val size = keys.size
            var index = 0
            while (index < size) {
                val key = keys[index] as String
                index++
                val element = toJavaObject(value.b(key))
                if (element != null) {
                    map[key] = element
                }
            }
            return map
        }

        /**
         * Adds one query pair, using the segment from nameIndex up to, but not including,
         * endIndex; equalsIndex -1 means the segment has no '='. The trimmers run start-first, so
         * the end search never passes the trimmed start. No decoding of the name or value happens
         * here.
         */
        @JvmStatic
        fun appendParameter(
            builder: ParametersBuilder,
            query: String,
            nameIndex: Int,
            equalsIndex: Int,
            endIndex: Int,
        ) {
            // Without '=', the trimmed name is added with an empty value list, and an all-blank
            // segment adds nothing. For example, in "a = 1 &b", the segment "b" adds b with no
            // values.
            if (equalsIndex == -1) {
                val nameStart = trimStartWhitespace(query, nameIndex, endIndex)
                val nameEnd = trimEndWhitespace(query, nameStart, endIndex)
                if (nameEnd > nameStart) {
                    val name = query.substring(nameStart, nameEnd)
                    builder.appendAll(name, emptyList())
                    return
                }
            } else {
                // With '=', a blank name drops the whole pair, even if a value follows. For "a = 1
                // &b" with segment 0 to 6 and equalsIndex 2, the name trims to "a" and the value
                // to "1". A value can end up empty.
                val nameStart = trimStartWhitespace(query, nameIndex, equalsIndex)
                val nameEnd = trimEndWhitespace(query, nameStart, equalsIndex)
                if (nameEnd > nameStart) {
                    val name = query.substring(nameStart, nameEnd)
                    val valueStart = trimStartWhitespace(query, equalsIndex + 1, endIndex)
                    val value = query.substring(valueStart, trimEndWhitespace(query, valueStart, endIndex))
                    builder.append(name, value)
                }
            }
        }

        /**
         * Reads "runtime.counter" from scope, adds one, and converts the result with doubleToInt.
         * Anything above 1000000 throws IllegalStateException before assign, so the stored count
         * stays where it was. For example, 999999 becomes 1000000 and is stored, while the next
         * call computes 1000001 and throws, leaving 1000000 in place.
         */
        @JvmStatic
        fun incrementRuntimeCounter(scope: ScriptScope) {
            val counter = doubleToInt(scope.lookup("runtime.counter").zzd() + 1.0)
            if (counter > 1000000) {
                throw IllegalStateException("Instructions allowed exceeded")
            }
            scope.assign("runtime.counter", com.google.android.gms.internal.measurement.g_2(counter.toDouble()))
        }

        @Composable
        @JvmStatic
        fun rememberContentHolder(content: @Composable () -> Unit): ContentHolder {
            // The holder is remembered per content instance, so passing a different content lambda
            // builds a new holder. DisposableEffect keyed on holder disposes the old one when it
            // is replaced or when this leaves the composition.
            val holder = remember(content) { ContentHolder(content) }
            DisposableEffect(holder) {
                onDispose { holder.dispose() }
            }
            return holder
        }

        /**
         * The message comes before the condition, the reverse of the common order. A false
         * expression throws IllegalArgumentException with errorMessage.
         */
        @JvmStatic
        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * Throws NullPointerException with the message "Argument must not be null" for a null
         * value; otherwise it does nothing.
         */
        @JvmStatic
        fun checkNotNull(value: Any?) {
            checkNotNullWithMessage(value, "Argument must not be null")
        }

        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Compares two arrays element by element, descending into nested object arrays and
         * comparing primitive and unsigned arrays by content. For example, arrayOf(intArrayOf(1,
         * 2)) and another arrayOf(intArrayOf(1, 2)) are equal here, whereas plain equals compares
         * inner arrays by reference. The same reference or two nulls give true. One null, or
         * different sizes, give false.
         */
        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun deepArrayEquals(first: Array<out Any?>?, second: Array<out Any?>?): Boolean {
            if (first === second) {
                return true
            }
            if (first == null || second == null || first.size != second.size) {
                return false
            }
            for (index in first.indices) {
                val left = first[index]
                val right = second[index]
                // Elements that are the same reference, including two nulls, are skipped without
                // further checks. After that, a single null on either side makes the arrays
                // unequal.
                if (left === right) {
                    continue
                }
                if (left == null || right == null) {
                    return false
                }
                // Nested object arrays recurse, so any depth of nesting is compared by content.
                if (left is Array<*> && right is Array<*>) {
                    if (!deepArrayEquals(left, right)) {
                        return false
                    }
                } else if (left is ByteArray && right is ByteArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is ShortArray && right is ShortArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is IntArray && right is IntArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is LongArray && right is LongArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is FloatArray && right is FloatArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is DoubleArray && right is DoubleArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is CharArray && right is CharArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is BooleanArray && right is BooleanArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is UByteArray && right is UByteArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is UShortArray && right is UShortArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is UIntArray && right is UIntArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left is ULongArray && right is ULongArray) {
                    if (!left.contentEquals(right)) {
                        return false
                    }
                } else if (left != right) {
                    return false
                }
            }
            return true
        }
    }
}
