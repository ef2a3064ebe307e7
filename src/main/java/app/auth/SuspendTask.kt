/*
 * Holds one coroutine body for ten jobs, chosen by kind. The jobs are writing an encrypted token,
 * an encrypted value or a long preference; loading a stored signed-in session; restoring a list
 * position on later runs; reporting the settled pager page; launching two transition tasks;
 * completing back-stack transitions; loading animation bitmaps; and decoding a JSON sequence from
 * a byte channel. Constructors keep up to three arguments in subject, primary and secondary.
 * Create copies them into a fresh task bound to the given completion, and for kinds 0, 4, 5 and 6
 * the value passed in becomes subject. Invoke runs create and then invokeSuspend once, which casts
 * the fields back to the types its kind expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.auth

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import anim.AnimationComposition
import anim.ImageAsset

import app.async.TransitionSpec
import app.async.TransitionTask
import app.ui.PositionController
import app.ui.PositionSpec
import app.ui.lambdas2.MutableState

import channels.ChannelInputStream

import io.ktor.utils.io.ByteReadChannel

import java.io.IOException

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

import navcore.BackStackEntry

import pager.PagerController

import preferences.PreferenceEditor
import preferences.PreferenceKey

import reflect.TypeDescriptor

import snapshot.EntryList

import state.FirstRunFlag

import storage.SecureStore

import support.ScreenNavigator
import support.Serializers

import transition.TransitionHost

import types.TypeResolver

import util.BitmapUtils
import util.Logger

/**
 * Suspend body shared by several callers; [kind] selects the block that runs.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects both the constructor shape in create and the block in invokeSuspend; any value
     * outside 0 to 8 falls to the JSON decoding block.
     */
    @JvmField val kind: Int
    /**
     * Mutable so create can set it after construction to the value given to invoke; kinds 0, 4 and
     * 6 then treat it as a preference editor and kind 5 as a coroutine scope.
     */
    @JvmField var subject: Any?
    @JvmField val secondary: Any?
    @JvmField val primary: Any?

    constructor(
        store: SessionStore,
        key: String,
        client: AuthClient,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        // This form fixes kind 1 and stores the session store as subject, the key as secondary and
        // the client as primary.
        kind = 1
        subject = store
        secondary = key
        primary = client
    }

    constructor(
        subject: Any?,
        primary: Any?,
        secondary: Any?,
        continuation: Continuation<Any?>?,
        kind: Int,
    ) : super(2, continuation) {
        this.kind = kind
        this.subject = subject
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves subject null; create fills it with the invoke value for the kinds built through this
     * form.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        continuation: Continuation<Any?>?,
        kind: Int,
    ) : super(2, continuation) {
        this.kind = kind
        this.subject = null
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Each branch casts the stored fields to the types its kind needs, so a field of the wrong
     * type makes this throw ClassCastException before any work runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val task = when (kind) {
            0 -> SuspendTask(primary as TokenStore, secondary as String, continuation, 0).also { it.subject = value }
            1 -> SuspendTask(subject as SessionStore, secondary as String, primary as AuthClient, continuation)
            2 -> SuspendTask(subject as FirstRunFlag, primary as PositionController, secondary as PositionSpec, continuation, 2)
            3 -> SuspendTask(subject as PagerController, primary as Function1<Any?, Any?>, secondary as List<*>, continuation, 3)
            4 -> SuspendTask(primary as SecureStore, secondary as String, continuation, 4).also { it.subject = value }
            5 -> SuspendTask(primary as TransitionHost, secondary as TransitionSpec, continuation, 5).also { it.subject = value }
            6 -> SuspendTask(primary as PreferenceKey<Long>, secondary as Long, continuation, 6).also { it.subject = value }
            7 -> SuspendTask(subject as MutableState<*>, primary as ScreenNavigator, secondary as EntryList, continuation, 7)
            8 -> SuspendTask(subject as AnimationComposition, primary as Context, secondary as String?, continuation, 8)
            else -> SuspendTask(subject as ByteReadChannel, primary as TypeDescriptor, secondary as Json, continuation, 9)
        }
        return task as Continuation<Unit>
    }

    /**
     * A fresh task is created per call, so the fields of this instance serve only as a template.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val secondary = this.secondary
        val primary = this.primary
        // Rethrows a failure delivered on resumption before any block runs.
        result.getOrThrow()
        when (kind) {
            0 -> {
                val editor = subject as PreferenceEditor
                // Writes the encrypted form of the string, never the plain text, under the token
                // key.
                editor.put(TokenStore.TOKEN_KEY, (primary as TokenStore).cipher.encrypt(secondary as String))
                return Unit
            }
            1 -> {
                val store = subject as SessionStore
                val key = secondary as String
                var state: SignedInState? = null
                // A missing key leaves state null, so the caller receives null rather than an
                // error.
                val string = store.preferences.value.getString(key, null)
                if (string != null) {
                    try {
                        val stored = (primary as AuthClient).json.decodeFromString(StoredCredentials.serializer(), string)
                        // The stored fields are copied into the token set in the same order they
                        // are declared on the stored record.
                        state = SignedInState(
                            TokenSet(
                                stored.accessToken,
                                stored.refreshToken,
                                stored.idToken,
                                stored.tokenType,
                                stored.expiresAt,
                                stored.scope,
                            )
                        )
                    } catch (e: Exception) {
                        // An unreadable stored entry counts as no session.
                    }
                }
                // Null both when nothing is stored and when the stored text could not be decoded.
                return state
            }
            2 -> {
                val spec = secondary as PositionSpec
                val controller = primary as PositionController
                val flag = subject as FirstRunFlag
                // The first run only marks the flag; later runs restore the position.
                if (flag.seen == true) {
                    controller.applyIndex(spec.index())
                    controller.applyOffset(spec.offset())
                }
                flag.seen = true
                return Unit
            }
            3 -> {
                val pager = subject as PagerController
                // The callback fires only once scrolling has stopped, with the list element at the
                // current page; page 2 passes element 2.
                if (!pager.scroll.isInProgress()) {
                    (primary as Function1<Any?, Any?>).invoke((secondary as List<*>)[pager.currentPage()])
                }
                return Unit
            }
            4 -> {
                (subject as PreferenceEditor).put(SecureStore.VALUE_KEY, (primary as SecureStore).cipher.encrypt(secondary as String))
                return Unit
            }
            5 -> {
                val scope = subject as CoroutineScope
                val host = primary as TransitionHost
                val spec = secondary as TransitionSpec
                // Both launches start undispatched, so tasks 1 and 2 begin running in the caller's
                // thread before launch returns; only the second job is returned.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = TransitionTask(host, spec, null, 1))
                return scope.launch(start = CoroutineStart.UNDISPATCHED, block = TransitionTask(host, spec, null, 2))
            }
            6 -> {
                (subject as PreferenceEditor).put(primary as PreferenceKey<Long>, secondary as Long)
                return Unit
            }
            7 -> {
                val entries = (subject as MutableState<*>).value as Set<*>
                val navigator = primary as ScreenNavigator
                val pending = secondary as EntryList
                for (entry in entries as Iterable<BackStackEntry>) {
                    // An entry is marked complete only when it is in neither the navigator's back
                    // stack nor the pending list.
                    if (!(navigator.navigatorState().backStack.entries.value as List<*>).contains(entry) && !pending.contains(entry)) {
                        navigator.navigatorState().markTransitionComplete(entry)
                    }
                }
                return Unit
            }
            8 -> {
                for (asset in ((subject as AnimationComposition).images() as HashMap<*, ImageAsset>).values) {
                    val fileName = asset.fileName
                    // The index must be greater than 0, so the base64 marker has to follow the
                    // data prefix; the check is skipped for assets that already have a bitmap.
                    if (asset.bitmap == null && fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                        try {
                            // Takes everything after the first comma; for
                            // "data:image/png;base64,<payload>" this is "<payload>".
                            val base64String = fileName.substring(fileName.indexOf(',') + 1)
                            // Flag 0 is Base64.DEFAULT.
                            val decodedBytes = Base64.decode(base64String, 0)
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            asset.bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size, options)
                        } catch (e: IllegalArgumentException) {
                            // A malformed payload leaves the bitmap null, which lets the folder
                            // lookup below try the file instead.
                            Logger.warning("data URL did not have correct base64 format.", e)
                        }
                    }
                    val context = primary as Context
                    val folder = secondary as String?
                    if (asset.bitmap == null && folder != null) {
                        val stream = try {
                            context.assets.open(folder + fileName)
                        } catch (e: IOException) {
                            Logger.warning("Unable to open asset.", e)
                            // An asset that cannot be opened is skipped and the loop moves on to
                            // the next one.
                            continue
                        }
                        val bitmap: Bitmap? = try {
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            BitmapFactory.decodeStream(stream, null, options)
                        } catch (e: IllegalArgumentException) {
                            Logger.warning("Unable to decode image.", e)
                            null
                        } finally {
                            try {
                                stream.close()
                            } catch (e: IOException) {
                                Logger.warning("Unable to close asset.", e)
                            }
                        }
                        if (bitmap != null) {
                            // Scales the decoded bitmap to the asset's declared width and height
                            // when needed.
                            asset.bitmap = BitmapUtils.resizeIfNeeded(bitmap, asset.width, asset.height)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val channel = subject as ByteReadChannel
                // Wraps the channel as an InputStream, because decodeToSequence reads from a
                // stream.
                val stream = ChannelInputStream(channel, 1)
                val type = TypeResolver.resolve(primary as TypeDescriptor)
                val json = secondary as Json
                // The deserializer comes from the Json instance's serializers module for the
                // resolved type, so contextual and polymorphic registrations there apply.
                val deserializer = Serializers.find(json.serializersModule, type) as DeserializationStrategy<Any?>
                // Returns a lazy sequence that reads from the channel as it is iterated.
                // AUTO_DETECT accepts either a top-level array or whitespace-separated values.
                return json.decodeToSequence(stream, deserializer, DecodeSequenceMode.AUTO_DETECT)
            }
        }
    }
}
