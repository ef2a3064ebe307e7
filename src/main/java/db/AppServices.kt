/*
 * Wraps an Android Context and a numeric variant, and offers helpers built on that context. These
 * cover background loading on a single worker thread, wiring a RuntimeComponent from chained
 * providers, and choosing a ContextLoader mode from the variant. They also cover package and
 * instant-app queries, typefaces with font variation settings, and fingerprint hardware lookup.
 * Every constructor except the no-argument one stores a context. createGraph and the package
 * queries need that context set first and fail on null.
 */
package db

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.hardware.fingerprint.FingerprintManager
import android.os.Binder
import android.os.Process
import callback.LoaderCallback
import checks.Preconditions
import creation.ContextFactory
import creation.InstanceProvider
import emoji.MetadataLoader
import emoji.NamedThreadFactory
import font.PaintCache
import font.ResourceFontSpec
import font.VariationFormatter
import fonts.FontLoader
import inject.Providers
import model.ContextLoader
import model.Loader
import model.LoaderFactory
import model.LoaderRegistry
import app.util2.SharedHelpers
import provider.ValueProvider
import runtime.ConstantProvider
import runtime.ExecutorModule
import runtime.RuntimeComponent
import runtime.RuntimeFactory
import scheduling.EventScheduler
import storage.StoreFactory
import tasks.LoaderTask
import upload.UploadInitializer
import upload.Uploader
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Context-backed helpers; [variant] selects which behaviour the shared methods use. */
class AppServices private constructor(@JvmField val variant: Int) : MetadataLoader, ValueProvider, LoaderFactory {

    /**
     * Null only after the no-argument constructor; every other constructor assigns it before
     * returning.
     */
    @JvmField
    var context: Context? = null

    /**
     * Uses variant 6 and leaves context null, so requestNetwork falls to mode 2 and createGraph
     * throws until context is assigned.
     */
    constructor() : this(6)

    /**
     * Keeps the passed context itself rather than its application context.
     */
    public constructor(context: Context, variant: Int, flag: Boolean) : this(variant) {
        this.context = context
    }

    /**
     * Variants 1 and 2 take the application context directly. Any other variant checks both the
     * passed context and its application context with Preconditions before storing it.
     */
    public constructor(context: Context, variant: Int) : this(variant) {
        when (variant) {
            1 -> this.context = context.applicationContext
            2 -> this.context = context.applicationContext
            else -> {
                Preconditions.checkNotNull(context)
                val ctx: Context = context.applicationContext
                Preconditions.checkNotNull(ctx)
                this.context = ctx
            }
        }
    }

    /**
     * Fixes the variant at 7 and stores the wrapper's application context.
     */
    public constructor(wrapper: ContextWrapper) : this(7) {
        this.context = wrapper.applicationContext
    }

    /**
     * The pool has no core threads, at most one thread, an unbounded deque and a 15-second
     * keep-alive, so queued tasks run one at a time. The task receives this loader, the callback
     * and the executor itself.
     */
    override fun load(callback: LoaderCallback) {
        val thread: ThreadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val executor: ThreadPoolExecutor = ThreadPoolExecutor(
            0, 1, 15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            thread
        )
        // Lets the single worker end after 15 seconds idle instead of lingering.
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoaderTask(this, callback, executor, 1))
    }

    /**
     * Each provider reads graph fields assigned earlier: contextProvider before storeFactory,
     * storeProvider before the runtime factories. Reordering these steps would hand later
     * factories unset fields.
     */
    fun createGraph(): RuntimeComponent {
        val ctxHolder = this.context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = RuntimeComponent()
        graph.executorProvider = Providers.cached(ExecutorModule.instance)
        val provider = InstanceProvider(ctxHolder, 1)
        graph.contextProvider = provider
        // The context provider is wrapped again in mode 0 and combined with it into the cached
        // ContextFactory.
        val module = InstanceProvider(provider, 0)
        graph.contextFactoryProvider = Providers.cached(ContextFactory(provider, module, 0))
        val contextProvider = graph.contextProvider
        graph.storeFactory = StoreFactory(contextProvider, 1)
        // The same context provider feeds two StoreFactory instances: mode 1 stays uncached in the
        // graph, and mode 0 is cached separately.
        val scheduler = Providers.cached(StoreFactory(contextProvider, 0))
        val mainScheduler = graph.storeFactory
        val storeProvider = Providers.cached(ContextFactory(mainScheduler, scheduler, 1))
        graph.storeProvider = storeProvider
        val mainMode = ConstantProvider(1)
        val appContext = graph.contextProvider
        // A mode-1 RuntimeFactory with a constant 1, shared by the scheduler, uploader and
        // initializer below.
        val mainModeFactory = RuntimeFactory(appContext, storeProvider, mainMode, 1)
        val executor = graph.executorProvider
        val creationContext = graph.contextFactoryProvider

        // The mode-0 runtime is built from three parts sharing one executor, context factory,
        // store provider and mode-1 factory.
        graph.runtimeProvider = Providers.cached(
            RuntimeFactory(
                EventScheduler(executor, creationContext, mainModeFactory, storeProvider, storeProvider),
                Uploader(appContext, creationContext, storeProvider, mainModeFactory, executor, storeProvider, storeProvider),
                UploadInitializer(executor, storeProvider, mainModeFactory, storeProvider),
                0
            )
        )
        return graph
    }

    /**
     * The mode depends only on variant: 10 gives 0, 11 gives 1, and anything else, such as the
     * default 6, gives 2.
     */
    override fun requestNetwork(registry: LoaderRegistry): Loader {
        when (variant) {
            10 -> return ContextLoader(this.context, 0)
            11 -> return ContextLoader(this.context, 1)
            else -> return ContextLoader(this.context, 2)
        }
    }

    public override fun getContext(): Any? {
        return this.context
    }

    /**
     * Takes flags before the package name, the reverse of PackageManager's order. Throws
     * NameNotFoundException for an unknown package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flags: Int, packageName: String): ApplicationInfo =
        context!!.packageManager.getApplicationInfo(packageName, flags)

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo =
        context!!.packageManager.getPackageInfo(packageName, flags)

    /**
     * Outside a binder call, or when the caller is this process, the check goes to the shared
     * helper. Otherwise the caller's uid is mapped to a package name, and an unmapped uid yields
     * false.
     */
    fun isCallerInstantApp(): Boolean {
        val ctx: Context? = context
        if (Binder.getCallingUid() == Process.myUid()) {
            return SharedHelpers.isInstantApp2(ctx)
        } else {
            val name: String? = ctx!!.packageManager.getNameForUid(Binder.getCallingUid())
            if (name != null) {
                return ctx.packageManager.isInstantApp(name)
            }
            return false
        }
    }

    /**
     * A null request fails the type check and yields null.
     */
    fun createTypeface(request: ResourceFontSpec?): Typeface? {
        val ctx: Context? = this.context
        if (request is ResourceFontSpec) {
            val base: Typeface? = FontLoader.load(ctx, request.resId)!!
            val settings = request.variationSettings
            if (base != null) {
                // Without variation settings the loaded typeface is used as it is.
                if (settings!!.entries.isEmpty()) {
                    return base
                }
                // Reuses the Paint held in PaintCache, creating and storing one on first use.
                var p0: Paint? = PaintCache.paint.get() as Paint?
                if (p0 == null) {
                    p0 = Paint()
                    PaintCache.paint.set(p0)
                }
                // Clears leftover variation settings before assigning the base typeface, so a
                // previous call's axes are not applied on top.
                p0!!.setFontVariationSettings(null as String?)
                p0!!.setTypeface(base)
                val settingsString: String = VariationFormatter.toSettingsString(settings, ctx)
                // Setting the formatted string makes the Paint derive a varied typeface, which
                // getTypeface then returns.
                p0!!.setFontVariationSettings(settingsString)
                return p0!!.getTypeface()
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun getFingerprintManager(context: Context): FingerprintManager? {
            if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
                return context.getSystemService(FingerprintManager::class.java)
            } else {
                return null
            }
        }
    }
}
