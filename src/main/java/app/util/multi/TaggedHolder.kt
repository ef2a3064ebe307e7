/*
 * TaggedHolder is a single class that plays one of many unrelated roles, picked by the constructor
 * that builds it. It serves Coil image-cache keys, options and lookups, Tink keyset reading,
 * validation and key creation, Volley-style response delivery, and AppCompat menu callbacks. It
 * also handles pointer-change tracking, a Crashlytics settings file, claim-form step counting and
 * a Play services binder call. Every role shares the two fields: `kind` records the role, and
 * `value` holds the object that role needs. Each method casts `value` to its own expected type, so
 * a method only works on a holder built by the matching constructor; any other call fails with
 * ClassCastException. Keysets move through the class in a fixed order: `read` or `getKeysetHandle`
 * produces a kind-9 holder wrapping a Keyset, and only such a holder can serve `getPrimitive` or a
 * keyset `toString`.
 */
package app.util.multi

import accessibility.AccessibilityCommand
import aead.Aead
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import appbar.MenuClickAdapter
import autofill.AutofillView
import bitmaps.BitmapUtils
import cachekeys.SourceKey
import claim.ClaimForm
import claim.model.Progress
import coil.decode.DataSource
import coil.request.CachePolicy
import coil.size.Scale
import com.google.android.gms.internal.measurement.i4
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.p
import common.CommonUtils
import compat.CompatSource
import compat.ValueProvider
import completion.CompletionSource
import constants.EmptyMap
import db.AppServices
import db.DelayedRunnable
import defaults.DefaultValue
import delivery.ResponseRunnable
import app.schema2.SerialDescriptor
import dimensions.PixelDimension
import dimensions.Size
import dimensions.UndefinedDimension
import dispatch.ResponseDeliveryRunnable
import emoji.EmojiLoader
import engine.EngineParams
import fetch.InterceptorChain
import fonts.FontLoadCallback
import fonts.LoadedState
import images.BitmapConfigs
import images.NetworkObserver
import images.RequestUtils
import input.InputSource
import input.LogAdapter
import json.CharReader
import json.CharsetReader
import json.SchemaKey
import keyers.Keyer
import keys.ResultHolder
import lifecycle.DelegateHelper
import loader.EventListener
import loader.ImageLoaderImpl
import logging.HttpLogger
import logs.Logger
import logs.LoggerFactory
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceAnimalsType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionQuoteType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionTravelCauseType
import lu.pelralio.localmarket.MainActivity
import memory.CacheKey
import memory.CacheValue
import memory.MemoryCaches
import memory.StrongMemoryCache
import memory.WeakEntry
import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuItemImpl
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import net.HttpClient
import network.Request
import network.Response
import org.json.JSONObject
import params.BaseClient
import params.ParcelableRequest
import pending.PendingOperation
import pointer.MapCameraPosition
import pointer.PointerEventData
import pointer.PointerHistory
import primitives.PrimitiveSet
import proto.EncryptedKeyset
import proto.KeyEntry
import proto.KeyMaterial
import proto.Keyset
import proto.KeysetBuilder
import proto.VehicleContractDetails
import registry.CryptoFormat
import registry.KeysetUtil
import registry.PrefixKey
import registry.PrimitiveEntry
import registry.PrimitiveWrapper
import registry.Registry
import remote.HandlerExecutor
import remote.RemoteCall
import request.ErrorResult
import request.ImageRequest
import request.Options
import request.SuccessResult
import results.Status
import results.StatusResult
import scaling.DecodeUtils
import service.ServiceClient
import service.ServiceProxy
import signatures.Signature
import sparse.LongMap
import splash.SplashScreenImpl
import stack.ClassContextManager
import stack.StackUtil
import app.ui.lambdas2.BooleanState
import state.StateFactory
import storage.FileStore
import supplier.Supplier
import weak.WeakMemoryCache
import widget.ActionMenuPresenter
import widget.MenuItemHoverListener
import widget.ToolbarMenuListener

import java.io.CharConversionException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/** Multi-purpose holder; [kind] tells which role [value] plays. */
class TaggedHolder : RemoteCall, HttpLogger, StatusResult, MenuItemHoverListener, ValueProvider,
    MenuPresenterCallback, MenuCallback, StrongMemoryCache, AccessibilityCommand, CharReader, Supplier {

    /**
     * Fixed by the constructor. Inside the class only `toString` reads it, and only to single out
     * kind 9 (Keyset); every other role is known only by which methods the caller invokes.
     */
    @JvmField
    val kind: Int

    /**
     * The payload for the current role. Methods cast it without checking `kind`, so calling a
     * method built for another role throws ClassCastException. It stays null for the flag
     * constructor, and `accept` is the only method here that expects it may be null.
     */
    @JvmField
    var value: Any? = null

    /**
     * The flag is ignored; `value` stays null until a caller assigns it, since the field is public
     * and mutable.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Wraps any object under the given kind; `read` and `getKeysetHandle` use this with kind 9 to
     * hold a Keyset.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kinds 16, 24 and 25 get a fresh, empty container; every other kind gets a logger named after
     * HttpClient, which `log` later writes to.
     */
    constructor(kind: Int) {
        this.kind = kind
        var caller: Class<*>? = null
        when (kind) {
            // Starts empty; `produce` stores per-pointer history here, keyed by pointer id.
            16 -> value = LongMap(null)
            24 -> value = DefaultValue()
            // Backs `lookup`, which treats it as a map from descriptor to an inner key-to-value
            // map.
            25 -> value = ConcurrentHashMap<Any, Any>(16)
            else -> {
                val name = HttpClient::class.java.name
                val logger: Logger = LoggerFactory.provider().loggerFactory().getLogger(name)
                // With name-mismatch detection on, the code finds which class asked for the logger
                // and warns when that class does not match the name the logger was given.
                if (LoggerFactory.DETECT_NAME_MISMATCH) {
                    var manager: ClassContextManager? = StackUtil.manager
                    // The stack inspector is built lazily and only once: `managerCreated` records
                    // the attempt, so if construction failed with SecurityException the null
                    // result is cached and not retried on later calls.
                    if (manager == null) {
                        if (StackUtil.managerCreated) {
                            manager = null
                        } else {
                            manager = null
                            try {
                                manager = ClassContextManager()
                            } catch (e: SecurityException) {
                            }
                            StackUtil.manager = manager
                            StackUtil.managerCreated = true
                        }
                    }
                    if (manager != null) {
                        val classContext = manager.getClassContext()
                        val utilName = StackUtil::class.java.name
                        var index = 0
                        // Walks the call stack until it reaches StackUtil's frame; the real caller
                        // sits two frames past it. Example: a context [A, StackUtil, B, C] stops
                        // at index 1, then moves to 3, so the caller is C.
                        while (index < classContext.size && utilName != classContext[index].name) {
                            index++
                        }
                        var found = false
                        if (index < classContext.size) {
                            index += 2
                            if (index < classContext.size) {
                                caller = classContext[index]
                                found = true
                            }
                        }
                        // Fires when StackUtil never appears in the context or fewer than two
                        // frames follow it.
                        if (!found) {
                            throw IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen")
                        }
                    }
                    // No warning is logged when `caller` stays null, which happens whenever the
                    // inspector could not be created.
                    if (caller != null && !caller.isAssignableFrom(HttpClient::class.java)) {
                        org.slf4j.helpers.a_2.f(
                            "Detected logger name mismatch. Given name: \"" + logger.name +
                                "\"; computed name: \"" + caller.name + "\"."
                        )
                        org.slf4j.helpers.a_2.f("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation")
                    }
                }
                // The logger is stored whether or not detection ran; detection only ever adds
                // warnings.
                value = logger
            }
        }
    }

    /**
     * Kind 28. The loader is not kept; `applyNetworkPolicy` reads only the observer.
     */
    constructor(loader: ImageLoaderImpl, observer: NetworkObserver) {
        this.kind = 28
        this.value = observer
    }

    /**
     * Kind 18. The holder argument is not kept; `getCacheValue` and `newCacheKey` read the
     * loader's memory caches and keyers.
     */
    constructor(loader: ImageLoaderImpl, holder: TaggedHolder) {
        this.kind = 18
        this.value = loader
    }

    /**
     * Kind 1. `postResponse` hands its delivery runnables to this executor, so they run on the
     * handler's thread.
     */
    constructor(handler: Handler) {
        this.kind = 1
        this.value = HandlerExecutor(handler, 2)
    }

    /**
     * Kind 20. The file sits in the store's files directory; `readCachedSettings` parses it.
     */
    constructor(store: FileStore) {
        this.kind = 20
        this.value = File(store.filesDir as File, "com.crashlytics.settings.json")
    }

    /**
     * Kind 8. The constructor rejects a primitive class the manager has no factory for. `Void`
     * always passes, so a holder can be built without naming a primitive. `newKeyData` later uses
     * the stored manager.
     */
    constructor(manager: ResultHolder, primitiveClass: Class<*>) {
        this.kind = 8
        if (!(manager.primitiveFactories as Map<Any?, Any?>).keys.contains(primitiveClass) &&
            Void::class.java != primitiveClass
        ) {
            throw IllegalArgumentException(
                "Given internalKeyMananger " + manager.toString() +
                    " does not support primitive class " + primitiveClass.name
            )
        }
        this.value = manager
    }

    constructor(view: TextView) {
        this.kind = 0
        this.value = TextViewWrapper(view)
    }

    /**
     * Kind 7; `getStatus` returns this status unchanged.
     */
    constructor(status: Status) {
        this.kind = 7
        this.value = status
    }

    /**
     * Kind 22. On API 31 and above the platform splash screen is used; older versions get the
     * compat source.
     */
    constructor(activity: MainActivity) {
        this.kind = 22
        this.value = if (Build.VERSION.SDK_INT >= 31) SplashScreenImpl(activity) else CompatSource(activity)
    }

    /**
     * Kind 26; `read` delegates to this reader, which decodes the source as UTF-8.
     */
    constructor(source: InputSource) {
        this.kind = 26
        this.value = CharsetReader(source, Charsets.UTF_8)
    }

    companion object {
        /** Returns a random positive, non-zero key id. */
        @JvmStatic
        fun randPositiveInt(): Int {
            // The key id is built from 4 random bytes, big-endian. The first byte is masked with
            // 0x7f so the sign bit is always clear. Example: bytes 0x85 0x02 0x03 0x04 give
            // 0x05020304. A zero result is drawn again, so the id is always at least 1.
            val random = SecureRandom()
            val bytes = ByteArray(4)
            var result = 0
            while (result == 0) {
                random.nextBytes(bytes)
                result = ((bytes[0].toInt() and 0x7f) shl 24) or
                    ((bytes[1].toInt() and 0xff) shl 16) or
                    ((bytes[2].toInt() and 0xff) shl 8) or
                    (bytes[3].toInt() and 0xff)
            }
            return result
        }

        /** Reads an encrypted keyset and decrypts it with the given master key. */
        @JvmStatic
        @Throws(
            InvalidProtocolBufferException::class,
            CharConversionException::class,
            FileNotFoundException::class,
            GeneralSecurityException::class
        )
        fun read(source: CompatSource, masterKey: Aead): TaggedHolder {
            // The file is parsed as an EncryptedKeyset first. A zero-length ciphertext is rejected
            // before any decryption is attempted.
            val encryptedKeyset = EncryptedKeyset.parseFrom(source.read(), p.a())
            if (encryptedKeyset.encryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset = try {
                // Decrypts with empty associated data, then parses the plaintext as a Keyset. A
                // protobuf parse failure is rethrown as GeneralSecurityException, so callers see a
                // single error type for corrupted key material.
                val decrypted = Keyset.parseFrom(
                    masterKey.decrypt(encryptedKeyset.encryptedKeyset().p(), ByteArray(0)),
                    p.a()
                )
                // A decrypted keyset must hold at least one key; `getPrimitive` also relies on
                // there being keys to check.
                if (decrypted.keyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
                decrypted
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            // Kind 9 marks the holder as a keyset handle, which `toString` and `getPrimitive` rely
            // on.
            return TaggedHolder(keyset, 9)
        }

        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // The error result carries no drawable, only the request and the cause.
            return ErrorResult(null, request, throwable)
        }

        /** Builds a success result from a memory cache hit. */
        @JvmStatic
        fun newResult(chain: InterceptorChain?, request: ImageRequest, key: CacheKey, cached: CacheValue): SuccessResult {
            // Wraps the cached bitmap in a drawable tied to the request's resources and reports
            // MEMORY_CACHE as the source. A missing disk-key extra gives a null key, and a missing
            // sampled flag counts as false. With no interceptor chain, `placeholderCached` is
            // false.
            val bitmap = cached.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val source = DataSource.MEMORY_CACHE
            val extras: Map<*, *> = cached.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val sampled = extras["coil#is_sampled"] as? Boolean
            val isSampled = sampled ?: false
            val placeholderCached = chain != null && chain.placeholderCached
            return SuccessResult(drawable, request, source, key, diskCacheKey, isSampled, placeholderCached)
        }
    }

    fun onDelegateCreated(delegate: PrimitiveSet) {
        // `value` is the DelegateHelper. The delegate is set before the queued operations run, so
        // each of them can reach it. They run in queue order, and the queue is then cleared and
        // the saved state dropped, so each queued operation runs only once.
        val helper = value as DelegateHelper
        helper.delegate = delegate
        val iterator = (helper.pendingOperations as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingOperation).run()
        }
        (helper.pendingOperations as LinkedList<*>).clear()
        helper.savedState = null
    }

    fun options(request: ImageRequest, size: Size): Options {
        val transformations: List<*> = request.transformations
        var config: Bitmap.Config = request.bitmapConfig
        // With transformations present, any config outside TRANSFORMATION_CONFIGS becomes
        // ARGB_8888. Otherwise HARDWARE is downgraded to ARGB_8888 only when the request disallows
        // hardware. Example: a HARDWARE request with one transformation ends as ARGB_8888 unless
        // HARDWARE is in that set, in which case the hardware check decides.
        if (transformations.isEmpty() || config in BitmapConfigs.TRANSFORMATION_CONFIGS) {
            val hardware = Bitmap.Config.HARDWARE
            if (config == hardware && config == hardware && !request.allowHardware) {
                config = Bitmap.Config.ARGB_8888
            }
        } else {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val undefined = UndefinedDimension.INSTANCE
        // The request's own scale is used only when both width and height are defined; if either
        // is undefined, FIT is used.
        val scale = if (width != undefined && size.height != undefined) request.scale else Scale.FIT
        // RGB_565 is offered only for untransformed requests and never for ALPHA_8, whatever the
        // request asks for.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return Options(
            request.context, config, null, size, scale, RequestUtils.allowInexactSize(request), allowRgb565,
            request.premultipliedAlpha, null, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy
        )
    }

    fun postResponse(request: Request, response: Response, runnable: ResponseRunnable?) {
        // The request is marked delivered and tagged before the runnable is posted, so its state
        // is already final when delivery runs on the handler thread.
        request.markDelivered()
        request.addMarker("post-response")
        (value as HandlerExecutor).execute(ResponseDeliveryRunnable(request, response, runnable, 10))
    }

    /** Turns raw pointer data into changes, remembering the last state of each pointer that is down. */
    fun produce(event: LogAdapter, positionCalculator: AutofillView): i4 {
        // `value` is the kind-16 LongMap of pointer histories. Each call reads it and updates it,
        // so calls must come in event order.
        val previous = value as LongMap
        val pointers = event.pointers as List<*>
        val changes = LongMap(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i] as PointerEventData
            val id = data.id
            val history = previous.get(id) as PointerHistory?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // The first time a pointer id is seen, its previous time and position equal the
            // current ones and it counts as previously up. A pointer that arrives down therefore
            // reads as a fresh press.
            if (history == null) {
                previousTime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousTime = history.uptime
                previousDown = history.down
                // The stored screen position is mapped back into current local coordinates, so the
                // previous and current positions share one frame even if the view moved between
                // events.
                previousPosition = positionCalculator.screenToLocal(history.positionOnScreen)
            }
            val changeId = data.id
            changes.put(
                MapCameraPosition(
                    changeId, data.uptime, data.position, data.down, data.pressure, previousTime,
                    previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalPosition
                ),
                changeId
            )
            val down = data.down
            // Only pointers that are down keep history; a release deletes it. Example: pointer 3
            // is down at t=10 and released at t=20. The t=20 change has previousTime 10 and
            // previousDown true, then the entry is removed, so a later touch by id 3 starts over.
            if (down) {
                previous.put(PointerHistory(data.uptime, data.positionOnScreen, down), id)
            } else {
                previous.remove(id)
            }
        }
        return i4(changes, event)
    }

    fun readCachedSettings(): JSONObject? {
        // The results of these logging checks are discarded; they do not change the outcome.
        Log.isLoggable("FirebaseCrashlytics", 3)
        var stream: FileInputStream? = null
        var settings: JSONObject?
        try {
            val file = value as File
            if (file.exists()) {
                stream = FileInputStream(file)
                val json = CommonUtils.streamToString(stream)
                settings = JSONObject(json)
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2)
                settings = null
            }
        } catch (e: Exception) {
            return null
        } finally {
            // Runs on every path. It is given null when the file did not exist, so closeQuietly
            // must accept null.
            CommonUtils.closeQuietly(stream)
        }
        return settings
    }

    fun decrementIfCodeSet(progress: Progress): Progress {
        // Each step helper casts `value` to the ClaimForm and returns a new Progress with fewer
        // steps when its condition holds; otherwise it returns the same object. Here a travel code
        // that is present and not the string "0" removes one step: 8 steps become 7.
        val travelRequest = (value as ClaimForm).travelRequest
        val code: String? = travelRequest?.code
        if (code != null && code != "0") {
            return Progress(progress.steps - 1)
        }
        return progress
    }

    fun decrementIfDeathCause(progress: Progress): Progress {
        val form = value as ClaimForm
        val isDeath = form.answerId == QuestionTravelCauseType.DEATH.id()
        // In effect only a DEATH answer removes a step, because an answer equal to the DEATH id
        // cannot also equal the DISEASE id unless the two ids match.
        if (form.answerId != QuestionTravelCauseType.DISEASE.id() && isDeath) {
            return Progress(progress.steps - 1)
        }
        return progress
    }

    fun decrementIfAmountSet(progress: Progress): Progress {
        val form = value as ClaimForm
        val vehicle = form.vehicleRequest
        val amount: CharSequence? = vehicle?.amount
        // The amount must be non-empty and must not be the literal "0". Example: "150" removes one
        // step, while "" and "0" leave the count as it is.
        if (amount != null && amount.length != 0) {
            val current = form.vehicleRequest
            if (current?.amount != "0") {
                return Progress(progress.steps - 1)
            }
        }
        return progress
    }

    fun decrementIfMainChoiceDeclined(progress: Progress): Progress {
        val vehicle = (value as ClaimForm).vehicleRequest
        // Only an explicit `false` counts as declined; a null choice leaves progress unchanged.
        // Declining the main choice drops four steps at once, so 10 steps become 6.
        if (vehicle != null && vehicle.mainChoice == false) {
            return Progress(progress.steps - 4)
        }
        return progress
    }

    fun decrementIfAnimalTypeSet(progress: Progress): Progress {
        val form = value as ClaimForm
        val answer: String? = form.answerId
        // Both a missing or empty answer and the OTHER answer keep the step count; any other
        // answer removes one step.
        val isEmpty = answer == null || answer.length == 0
        val isOther = form.answerId == QuestionCircumstanceAnimalsType.OTHER.id()
        if (!isEmpty && !isOther) {
            return Progress(progress.steps - 1)
        }
        return progress
    }

    fun decrementIfFirstChoiceDeclined(progress: Progress): Progress {
        val details = (value as ClaimForm).details
        // Only an explicit false removes a step; a null `details` or null choice does not.
        if (details != null && details.firstChoice == false) {
            return Progress(progress.steps - 1)
        }
        return progress
    }

    fun decrementIfExtraChoiceDeclined(progress: Progress): Progress {
        val vehicle = (value as ClaimForm).vehicleRequest
        if (vehicle != null && vehicle.extraChoice == false) {
            return Progress(progress.steps - 1)
        }
        return progress
    }

    fun decrementIfNoQuote(progress: Progress): Progress {
        val vehicle = (value as ClaimForm).vehicleRequest
        // With a null vehicle request, the safe call yields null, which is then compared with the
        // NONE id.
        if (vehicle?.quoteType == QuestionQuoteType.NONE.id()) {
            return Progress(progress.steps - 1)
        }
        return progress
    }

    fun decrementIfSecondChoiceDeclined(progress: Progress): Progress {
        val details = (value as ClaimForm).details
        if (details != null && details.secondChoice == false) {
            return Progress(progress.steps - 1)
        }
        return progress
    }

    fun decrementIfFinalChoiceDeclined(progress: Progress): Progress {
        val vehicle = (value as ClaimForm).vehicleRequest
        if (vehicle != null && vehicle.finalChoice == false) {
            return Progress(progress.steps - 1)
        }
        return progress
    }

    /** Disables network cache reads while the device is offline. */
    fun applyNetworkPolicy(options: Options): Options {
        var result = options
        val config = options.config
        var networkPolicy = options.networkCachePolicy
        var offline = false
        // The observer is consulted only when the request would read from the network cache;
        // otherwise the options are returned untouched.
        if (networkPolicy.readEnabled) {
            val observer = value as NetworkObserver
            // The observer is registered and its online flag read under its own lock, so
            // registration and the read happen together.
            val online = synchronized(observer) {
                observer.register()
                observer.online
            }
            if (!online) {
                networkPolicy = CachePolicy.DISABLED
                offline = true
            }
        }
        // When offline, a copy of the options is made with network reads disabled and every other
        // field, including colorSpace and diskCacheKey, copied over. When online, the original
        // instance is returned.
        if (offline) {
            result = Options(
                options.context, config, options.colorSpace, options.size, options.scale,
                options.allowInexactSize, options.allowRgb565, options.premultipliedAlpha, options.diskCacheKey,
                options.headers, options.tags, options.parameters, options.memoryCachePolicy,
                options.diskCachePolicy, networkPolicy
            )
        }
        return result
    }

    override fun trimMemory(level: Int) {}

    override fun accept(client: Any?, source: Any?) {
        // The client's service is the binder proxy. The request in `value` may be null.
        val baseClient: BaseClient = client as ServiceClient
        val completionSource = source as CompletionSource
        val proxy: com.google.android.gms.internal.measurement.w_2 = baseClient.getService() as ServiceProxy
        val request = value as ParcelableRequest?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.e)
        // The parcel holds the interface token, then a presence flag of 0 or 1, then the request
        // body only when the flag is 1.
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // No reply parcel is passed. The parcel is recycled in `finally`, so it is released
            // even if the transaction throws; the completion is then never set, because the
            // exception propagates first.
            proxy.d.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        completionSource.setResult(null)
    }

    override fun create(): Any {
        val params = value as EngineParams
        // Builds a new key object from the engine params' source key and signature on each call.
        return com.bumptech.glide.load.engine.b_2(params.sourceKey as SourceKey, params.signature as Signature)
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // Closing a submenu closes the whole root menu, so no orphaned parent stays open; the
        // presenter callback is told after that.
        if (menu is SubMenuBuilder) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (value as ActionMenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun perform(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        // Nothing moves unless the behavior allows this view to be dismissed; the result is
        // reported back as the command's outcome.
        val canDismiss = behavior.r(view)
        var rtl = 0
        if (canDismiss) {
            if (view.layoutDirection == 1) {
                rtl = 1
            }
            val direction = behavior.d
            // Direction 0 under right-to-left layout, or direction 1 under left-to-right, slides
            // the view left by its width; every other case slides it right. Example: a
            // left-to-right view 300 px wide with direction 0 moves +300.
            val offset = if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            // The owner hears of it as after a swipe, so that it removes the view.
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = (value as ActionMenuView).R
        if (listener != null) {
            val toolbar: Toolbar = (listener as ToolbarMenuListener).toolbar
            val handled: Boolean
            // The toolbar's own handler gets the item first. Only if it declines does the click
            // adapter pass it to the action bar's window callback. With no listener, the result is
            // false.
            if (toolbar.a0.a(item)) {
                handled = true
            } else {
                val clickListener = toolbar.c0
                handled = if (clickListener != null) {
                    (clickListener as MenuClickAdapter).actionBar.windowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        (value as WeakMemoryCache).set(key, bitmap, extras, BitmapUtils.allocationByteCount(bitmap))
    }

    override fun getStatus(): Status {
        return value as Status
    }

    override fun permission(): String {
        return "android.permission.POST_NOTIFICATIONS"
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val presenter = value as ActionMenuPresenter
        // Opening the presenter's own root menu is not treated as a submenu, so false is returned
        // without calling back.
        if (subMenu === presenter.menu) {
            return false
        }
        (subMenu as SubMenuBuilder).item
        val callback = presenter.callback
        // Whether the submenu opens is left to the callback; with no callback, it does not open.
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu)
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val callback = (value as ActionMenuView).M
        callback?.onMenuModeChange(menu)
    }

    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    /** Schedules the submenu that follows the hovered menu to open after a short delay. */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = value as CascadingMenuPopup
        val handler = popup.handler
        // Every pending hover task is cancelled first, whatever menu it was posted for, so only
        // the newest hover can open a submenu.
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as CascadingMenuInfo).menu) {
                break
            }
            index++
        }
        // If the hovered menu is not among the showing menus, nothing is scheduled.
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showing.size) showing[index] as CascadingMenuInfo else null
        // The menu is the task's token, so `onItemHoverExit` can cancel just this menu's task. The
        // task runs 200 ms after the hover.
        handler.postAtTime(DelayedRunnable(this, next, item, menu, 9, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun read(buffer: CharArray, offset: Int, length: Int): Int {
        return (value as CharsetReader).read(buffer, offset, length)
    }

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (value as CascadingMenuPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun log(message: String) {
        (value as Logger).log(message)
    }

    fun lookup(descriptor: SerialDescriptor, key: SchemaKey?): Any? {
        // Two-level lookup: descriptor first, then key. A missing descriptor map or a missing key
        // both yield null.
        val map = (value as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        val result = map?.get(key)
        if (result == null) {
            return null
        }
        return result
    }

    /** Returns the cached value for the key if it still fits the requested size and config. */
    fun getCacheValue(request: ImageRequest, key: CacheKey, size: Size, scale: Scale): CacheValue? {
        // Cache reads are skipped when the request's memory policy disallows them. The strong
        // cache is tried first, and the weak cache only on a miss.
        if (request.memoryCachePolicy.readEnabled) {
            val caches = (value as ImageLoaderImpl).memoryCacheLazy.value as MemoryCaches?
            var cached: CacheValue?
            if (caches != null) {
                cached = caches.strong.get(key)
                if (cached == null) {
                    val weak = caches.weak
                    // The weak cache is read under its own lock. The first entry whose bitmap has
                    // not been collected wins; entries already collected are passed over.
                    cached = synchronized(weak) {
                        val entries = (weak.cache as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        var found: CacheValue? = null
                        if (entries != null) {
                            val count = entries.size
                            for (i in 0 until count) {
                                val entry = entries[i] as WeakEntry
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) CacheValue(bitmap, entry.extras) else null
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            // The counter is compared before it is incremented, so cleanUp runs on
                            // a lookup where the counter had already reached 10.
                            if (weak.operationsSinceCleanUp++ >= 10) {
                                weak.cleanUp()
                            }
                        }
                        found
                    }
                }
            } else {
                cached = null
            }
            if (cached != null) {
                val bitmap = cached.bitmap
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                var valid = false
                // A HARDWARE bitmap is reusable only when the request allows hardware; a bitmap
                // with no config is treated as ARGB_8888.
                if (config != Bitmap.Config.HARDWARE || request.allowHardware) {
                    val sampled = cached.extras["coil#is_sampled"] as? Boolean
                    val isSampled = sampled ?: false
                    // For ORIGINAL size, only an unsampled bitmap is accepted, since a sampled one
                    // is smaller than the source.
                    if (size == Size.ORIGINAL) {
                        if (!isSampled) {
                            valid = true
                        }
                    } else {
                        val transformationSize = key.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            // A transformed entry must match the requested size exactly, as text;
                            // `newCacheKey` stores that text under the same extras key.
                            valid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val sizeWidth = size.width
                            // An undefined dimension becomes Int.MAX_VALUE, which the exact check
                            // below accepts for that axis.
                            val dstWidth = if (sizeWidth is PixelDimension) sizeWidth.px else Int.MAX_VALUE
                            val sizeHeight = size.height
                            val dstHeight = if (sizeHeight is PixelDimension) sizeHeight.px else Int.MAX_VALUE
                            val multiplier = DecodeUtils.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                            val allowInexact = RequestUtils.allowInexactSize(request)
                            if (allowInexact) {
                                // The multiplier is capped at 1.0 because a larger bitmap can be
                                // downscaled; matching either axis within 1 px is enough. Example:
                                // a 400x300 bitmap with a 200x200 target gives a multiplier of 0.5
                                // under FIT, and 400 × 0.5 = 200 passes.
                                val downsample = if (multiplier > 1.0) 1.0 else multiplier
                                if (abs(dstWidth - width * downsample) <= 1.0 || abs(dstHeight - downsample * height) <= 1.0) {
                                    valid = true
                                }
                            } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
                                (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
                            ) {
                                valid = true
                            }
                            // As a fallback, a multiplier of exactly 1.0 or an inexact request is
                            // accepted. An upscale (multiplier above 1.0) is refused, however,
                            // when the cached bitmap was sampled.
                            if (!valid && (multiplier == 1.0 || allowInexact) && (!(multiplier > 1.0) || !isSampled)) {
                                valid = true
                            }
                        }
                    }
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    fun fontLoaded(): BooleanState {
        val loader = EmojiLoader.get()
        // If emoji loading has already finished, a fixed true state is returned. Otherwise a false
        // state is returned, and the registered callback can update it later.
        if (loader.loadState() == 1) {
            return LoadedState(true)
        }
        val state = StateFactory.mutableStateOf(false)
        loader.registerInitCallback(FontLoadCallback(state, this))
        return state
    }

    /**
     * Locks the same monitor as `newKey` and `keyIdExists`, so a keyset is never snapshotted while
     * a key is being added.
     */
    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun getKeysetHandle(): TaggedHolder {
        val keyset = (value as KeysetBuilder).a() as Keyset
        // The same empty-keyset rule as `read` applies, so every kind-9 holder wraps at least one
        // key.
        if (keyset.keyCount() <= 0) {
            throw GeneralSecurityException("empty keyset")
        }
        return TaggedHolder(keyset, 9)
    }

    override fun toString(): String {
        return when (kind) {
            9 -> KeysetUtil.keysetInfo(value as Keyset).toString()
            else -> super.toString()
        }
    }

    /** Validates the keyset and wraps its enabled keys into a primitive of the given class. */
    @Throws(GeneralSecurityException::class)
    fun getPrimitive(primitiveClass: Class<*>): Any? {
        // The wrapper lookup fails early when no wrapper is registered for the requested class,
        // before any key work is done.
        val wrapper = Registry.WRAPPERS[primitiveClass] as PrimitiveWrapper?
        val inputClass: Class<*>? = wrapper?.inputPrimitiveClass()
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        val keyset = value as Keyset
        val primaryKeyId = keyset.primaryKeyId()
        var enabledCount = 0
        var hasPrimary = false
        var allPublic = true
        // The first pass only validates. Non-enabled keys are skipped; enabled keys must carry key
        // data and a known prefix.
        for (entry in keyset.keyList() as List<KeyEntry>) {
            if (entry.status() != KeyStatusType.ENABLED) {
                continue
            }
            if (!entry.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", entry.keyId()))
            }
            if (entry.outputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", entry.keyId()))
            }
            if (entry.status() == KeyStatusType.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", entry.keyId()))
            }
            // More than one enabled key carrying the primary id is rejected.
            if (entry.keyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimary = true
            }
            if (entry.keyData().keyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false
            }
            enabledCount++
        }
        if (enabledCount == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // A missing primary is allowed only when every enabled key is public key material.
        if (!hasPrimary && !allPublic) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val primitives = PrimitiveSet(inputClass)
        val setClass = primitives.primitiveClass as Class<*>
        // The second pass builds the primitive set from enabled keys only, in keyset order.
        for (entry in keyset.keyList() as List<KeyEntry>) {
            val status = entry.status()
            val enabled = KeyStatusType.ENABLED
            if (status == enabled) {
                val primitive = Registry.getPrimitive(entry.keyData().typeUrl(), entry.keyData().value(), inputClass)
                val byPrefix = primitives.primitives as ConcurrentHashMap<Any, Any>
                if (entry.status() != enabled) {
                    throw GeneralSecurityException("only ENABLED key is allowed")
                }
                // The prefix is 5 bytes: a marker followed by the big-endian key id. Example: id
                // 0x01020304 gives 01 01 02 03 04 under TINK and 00 01 02 03 04 under LEGACY or
                // CRUNCHY; RAW uses the shared raw prefix.
                val prefix: ByteArray = when (entry.outputPrefixType()) {
                    OutputPrefixType.LEGACY, OutputPrefixType.CRUNCHY ->
                        ByteBuffer.allocate(5).put(0.toByte()).putInt(entry.keyId()).array()
                    OutputPrefixType.TINK ->
                        ByteBuffer.allocate(5).put(1.toByte()).putInt(entry.keyId()).array()
                    OutputPrefixType.RAW -> CryptoFormat.RAW_PREFIX
                    else -> throw GeneralSecurityException("unknown output prefix type")
                }
                val entryStatus = entry.status()
                val prefixType = entry.outputPrefixType()
                val primitiveEntry = PrimitiveEntry(primitive, prefix, entryStatus, prefixType)
                val list = ArrayList<Any?>()
                list.add(primitiveEntry)
                val identifier = primitiveEntry.identifier()
                val prefixKey = PrefixKey(identifier)
                // Entries are grouped by prefix. `put` replaces any existing list, so an earlier
                // list is merged back, old entries first and the new one last. Lists stay
                // unmodifiable, which is why each change builds a fresh list.
                val existing = byPrefix.put(prefixKey, Collections.unmodifiableList(list)) as List<*>?
                if (existing != null) {
                    val merged = ArrayList<Any?>()
                    merged.addAll(existing)
                    merged.add(primitiveEntry)
                    byPrefix.put(prefixKey, Collections.unmodifiableList(merged))
                }
                if (entry.keyId() == keyset.primaryKeyId()) {
                    if (primitiveEntry.status != enabled) {
                        throw IllegalArgumentException("the primary entry has to be ENABLED")
                    }
                    // The primary must already be in the set under its own prefix, which the put
                    // above ensures.
                    if (primitives.getPrimitive(primitiveEntry.identifier()).isEmpty()) {
                        throw IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set")
                    }
                    primitives.primary = primitiveEntry
                }
            }
        }
        val finalWrapper = Registry.WRAPPERS[primitiveClass] as PrimitiveWrapper?
        if (finalWrapper == null) {
            throw GeneralSecurityException("No wrapper found for " + setClass.name)
        }
        // The set's primitive class must be the wrapper's input class before wrapping.
        if (finalWrapper.inputPrimitiveClass() != setClass) {
            throw GeneralSecurityException(
                "Wrong input primitive class, expected " + finalWrapper.inputPrimitiveClass() + ", got " + setClass
            )
        }
        return finalWrapper.wrap(primitives)
    }

    fun keyIdExists(keyId: Int): Boolean {
        synchronized(this) {
            // Scans the builder's current key list. The lock is re-entrant, so `newKey` can call
            // this while already holding it.
            val iterator = Collections.unmodifiableList(((value as KeysetBuilder).s as Keyset).keyList()).iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as KeyEntry).keyId() == keyId) {
                    return true
                }
            }
            return false
        }
    }

    /** Builds the memory cache key for the data, or null if no keyer handles it. */
    fun newCacheKey(request: ImageRequest, data: Any, options: Options, eventListener: EventListener): CacheKey? {
        val transformations = request.transformations as List<*>
        val keyers = (value as ImageLoaderImpl).components.keyers as List<*>
        val size = keyers.size
        var i = 0
        var base: String?
        while (true) {
            if (i >= size) {
                base = null
                break
            }
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                base = (keyer as Keyer<Any>).key(data, options)
                if (base != null) {
                    break
                }
            }
            i++
        }
        if (base == null) {
            return null
        }
        val entries = request.parameters.entries as Map<*, *>
        val empty = entries.isEmpty()
        val emptyMap = EmptyMap.INSTANCE as Map<String, String>
        val extras: Map<String, String>
        if (empty) {
            extras = emptyMap
        } else {
            extras = LinkedHashMap()
            val iterator = entries.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }
        // Without transformations or extras, the key carries the shared empty map.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return CacheKey(base, emptyMap)
        }
        val mutableExtras = extras.toMutableMap()
        if (!transformations.isEmpty()) {
            if (transformations.size > 0) {
                transformations[0]
                throw ClassCastException()
            }
            // The requested size is recorded so `getCacheValue` can require the same size for
            // transformed results.
            mutableExtras["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(base, mutableExtras)
    }

    /** Creates a new enabled key entry with a fresh, unused key id. */
    @Throws(GeneralSecurityException::class)
    fun newKey(template: VehicleContractDetails): KeyEntry {
        synchronized(this) {
            // The key data is made before an id is chosen, all under the holder lock, so no other
            // `newKey` on this holder can choose the same id in between.
            val keyData = Registry.newKeyData(template)
            val keyId = synchronized(this) {
                var id = randPositiveInt()
                // Ids are drawn until one is not already in the builder's keyset; ids start at 1
                // because `randPositiveInt` never returns 0.
                while (keyIdExists(id)) {
                    id = randPositiveInt()
                }
                id
            }
            val prefixType = template.outputPrefixType()
            // An UNKNOWN_PREFIX template gets the TINK prefix; the new entry is always ENABLED.
            val effectiveType = if (prefixType == OutputPrefixType.UNKNOWN_PREFIX) OutputPrefixType.TINK else prefixType
            val builder: com.google.crypto.tink.shaded.protobuf.v_2 = KeyEntry.newBuilder()
            builder.c()
            KeyEntry.setKeyData(builder.s as KeyEntry, keyData)
            builder.c()
            KeyEntry.setKeyId(builder.s as KeyEntry, keyId)
            val status = KeyStatusType.ENABLED
            builder.c()
            KeyEntry.setStatus(builder.s as KeyEntry, status)
            builder.c()
            KeyEntry.setOutputPrefixType(builder.s as KeyEntry, effectiveType)
            return builder.a() as KeyEntry
        }
    }

    @Throws(GeneralSecurityException::class)
    fun newKeyData(serializedKeyFormat: com.google.crypto.tink.shaded.protobuf.i): KeyMaterial {
        // The manager's key factory parses the serialized format, validates it and creates a key.
        // The key is then serialized into an array of exactly its reported size and stored with
        // the manager's type URL and material type.
        val manager = value as ResultHolder
        try {
            val factory = manager.keyFactory()
            val format = factory.parseKeyFormat(serializedKeyFormat)
            factory.validateKeyFormat(format)
            val key = factory.createKey(format) as com.google.crypto.tink.shaded.protobuf.a_2
            val builder: com.google.crypto.tink.shaded.protobuf.v_2 = KeyMaterial.newBuilder()
            val typeUrl = manager.keyType()
            builder.c()
            KeyMaterial.setTypeUrl(builder.s as KeyMaterial, typeUrl)
            val serialized = try {
                val length = key.a()
                val bytes = ByteArray(length)
                val output = com.google.crypto.tink.shaded.protobuf.k_2(length, bytes)
                key.d(output)
                if (output.c - output.d != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                com.google.crypto.tink.shaded.protobuf.h_2(bytes)
            } catch (e: IOException) {
                throw RuntimeException(key.b("ByteString"), e)
            }
            builder.c()
            KeyMaterial.setValue(builder.s as KeyMaterial, serialized)
            val materialType = manager.keyMaterialType()
            builder.c()
            KeyMaterial.setKeyMaterialType(builder.s as KeyMaterial, materialType)
            return builder.a() as KeyMaterial
        } catch (e: InvalidProtocolBufferException) {
            // A format that fails to parse is reported as GeneralSecurityException, like the other
            // key errors here.
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    override fun get(): Any? {
        return (value as AppServices).instance
    }
}
