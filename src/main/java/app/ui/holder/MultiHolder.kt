/*
 * Wraps one target object per instance and runs whichever interface method the caller invokes
 * against it, casting target to the type that method expects. The constructors set kind and
 * usually build the matching target, so a method only works on an instance whose constructor
 * stored that type. Several methods branch on kind; for example, build picks a delegate or URL
 * loader, and clear picks params or thread-local storage. Nested instances chain roles: kind 20
 * wraps a kind 18 holder, and pre-API-30 view holders wrap a kind 5 holder whose target is the
 * view.
 */
package app.ui.holder

import accessibility.NodeInfo
import accessibility.NodeProvider
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.node.LayoutNode
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentManager
import arrays.ArrayHelper
import authflow.AuthCallback
import biometric.AuthCrypto
import biometric.AuthFragment
import biometric.ShowPromptTask
import buffers.BufferPool
import checks.InternalErrors
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.location.LocationResult
import compat.KeyboardControllerImpl
import compat.ViewTask
import component.Component
import db.ContextHolder
import encode.DataEncoder
import encode.EncodeOptions
import encoding.EncoderConfig
import encoding.JsonEncoderContext
import errors.RangeErrors
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import jobs.LoadJobFactory
import json.InstanceAllocator
import json.ObjectCreator
import listeners.ListenerNotifier
import listeners.ListenerRef
import loader.DelegateLoader
import loader.Loader
import loader.LoaderBundle
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.SizedCache
import location.LocationCallbackHolder
import location.LocationClient
import location.LocationRequestHolder
import logging.ContextAdapter
import longs.GrowableLongList
import nodes.DepthComparators
import nodes.NodeSortedSet
import params.ParamValues
import params.ParamsBuilder
import pool.ObjectFactory
import reflection.ReflectionUtil
import remote.Arguments
import remote.RemoteService
import remote.RemoteServiceProxy
import shared.Decoding
import shared.MapThreadLocal
import tasks.CancelListener
import tasks.CompletionSource
import urlloader.UrlLoader
import urls.ParamsBuilderImpl
import urls.UrlCodec

/**
 * Helper that plays several roles; [kind] picks the role and [target] holds the object it works on.
 */
open class MultiHolder : ObjectFactory, Component, ObjectCreator, ParamsBuilder, LoaderFactory, DataEncoder,
    CancelListener, ListenerNotifier, ContextAdapter {
    companion object {
        const val DEFAULT_KIND = 0
    }

    /**
     * Fixed at construction and read by construct, build, clear, notifyListener and toString to
     * choose a branch; other methods ignore it.
     */
    val kind: Int
    /**
     * Its runtime type must match the cast in whichever method is called, or that call throws
     * ClassCastException.
     */
    var target: Any? = null

    /**
     * Leaves target null; the Boolean is never read.
     */
    constructor(type: Int, dummy: Boolean){
        kind = type
    }

    constructor(type: Int){
        kind = type
        // Maps kind to a fresh target: 14 a depth-ordered node set, 17 a loader bundle, 18 a 500
        // size-limited cache, 20 a nested kind 18 holder, 28 a per-thread map, and any other value
        // a node provider bound to this instance.
        target = when(kind){
            14 -> NodeSortedSet(DepthComparators.DEFAULT)
            17 -> LoaderBundle(7)
            18 -> SizedCache(500L)
            20 -> MultiHolder(18)
            28 -> {
                ThreadLocal<Any?>()
                MapThreadLocal()
            }
            else -> NodeProvider(this)
        }
    }

    constructor(target: Any?, type: Int){
        kind = type
        this.target = target
    }

    /**
     * Always kind 13; a null array yields an empty list with room for 16, otherwise the values are
     * copied into a new list.
     */
    constructor(type: LongArray?){
        kind = 13
        // The caller's array is copied first, so later writes to it do not reach the list.
        this.target = if (type == null) GrowableLongList(16) else {
            val copy:LongArray = type.copyOf(type.size)
            val list: GrowableLongList = GrowableLongList(copy.size)
            // The copy is inserted at the list's current count, which means it is appended after
            // any existing entries.
            val index = list.count
            if (index < 0) {
                RangeErrors.fail("")
                throw NullPointerException()
            }
            val cSize = copy.size
            if (cSize != 0) {
                val newSize = cSize + index
                // Grows to at least the needed size and at least 1.5 times the old capacity; with
                // capacity 10 and 12 needed, the new capacity is max(12, 15) = 15.
                if (list.content.size < newSize) list.content = list.content.copyOf(maxOf(newSize, list.content.size * 3 / 2))
                val content = list.content
                val i2 = index + copy.size
                val currentSize = list.count
                // Shifts existing entries from index onward to make room; it is skipped when
                // inserting at the end.
                if (index != currentSize) ArrayHelper.copyRange(content, content, i2, index, currentSize)
                ArrayHelper.copyRange(copy, content, index, 0, copy.size)
                list.count += copy.size
            }
            list
        }
    }

    constructor(context: Context){
        kind = 7
        // The Int and Boolean passed with the context are fixed here and cannot be chosen by
        // callers.
        target = ContextHolder(context, 8, false)
    }


    constructor(view: View){
        kind = 6
        // On API 30 and above, the platform keyboard controller gets the view; below that, a kind
        // 5 holder wraps the view so its hide and show methods use the input method manager
        // directly.
        if (Build.VERSION.SDK_INT >= 30)
        {
            target = KeyboardControllerImpl(view, 5).apply { this.view = view }
        }
        else target = MultiHolder(view, 5)
    }

    /**
     * Stores a HashMap copy in the current thread's slot, so later edits to the caller's map are
     * not seen; null clears the stored value to null.
     */
    override fun setContext(menu: MutableMap<Any?,Any?>?){
        val copy = if (menu != null) HashMap(menu) else null
        (target as MapThreadLocal).set(copy)
    }

    /**
     * Returns a fresh copy of this thread's map, so callers cannot mutate the stored one, or null
     * when none is set.
     */
    override fun copyContext(): MutableMap<Any?,Any?>? {
        val map = (target as MapThreadLocal).get() as Map<*, *>?
        return if (map != null) HashMap<Any?, Any?>(map)
        else null
    }

    /**
     * Kind 12 empties the params values; any other kind treats target as the thread-local map.
     */
    override fun clear(){
        when(kind){
            12 ->{ ((target as ParamsBuilderImpl).values as MutableMap<*, *>).clear() }
            else ->{
                val local: ThreadLocal<*> = target as MapThreadLocal
                val map = local.get() as MutableMap<*, *>?
                if (map != null) {
                    map.clear()
                    local.remove()
                }
            }
        }
    }


    /**
     * Kind 22 resolves the request's completion with a location and then unregisters the listener;
     * any other kind resolves its request's completion with null.
     */
    override fun notifyListener(task: LocationCallbackHolder){
        when(kind){
            22 -> {
                (target as LocationResult).apply{
                    val locations = this@apply.r
                    (task.completion as CompletionSource)
                        .complete(when(locations.size)
                        {
                            // An empty list yields null; otherwise the last element is used, so
                            // with three locations index 2 is chosen.
                            0 -> null
                            else -> locations[locations.size - 1] as Location
                        })
                    try {
                        val client = task.client as LocationClient
                        // Checks the constant listener-type name before the removal call.
                        Arguments.requireNotEmpty("GetCurrentLocation", "Listener type must not be empty")
                        // Listener removal runs after the completion is set, so a RemoteException
                        // here is swallowed and the caller still gets its result.
                        client
                            .removeUpdates(
                            ListenerRef(task),
                            false,
                            CompletionSource())
                    } catch (e: RemoteException){}
                }
            }
            else -> {
                ((target as LocationRequestHolder).callbackHolder.completion as CompletionSource)
                    .complete(null)
            }
        }
    }

    override fun entries(): Set<*>{
        // Decodes the builder into its values and returns their entry set.
        return (Decoding.decode(target as ParamsBuilderImpl) as ParamValues)
            .entries()
    }

    /**
     * Copies the whole input stream into the file through a pooled buffer and reports whether the
     * copy finished.
     */
    override fun encode(type: Any?,  file: File,  options: EncodeOptions): Boolean{
        val inputStream = type as InputStream
        var bytesWritten = false
        // Borrows a 65536-byte array from the pool; the finally block hands it back on every path.
        val byteArray  = (target as BufferPool)
            .obtain(ByteArray::class.java, 65536) as ByteArray
        var fos:FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            var read: Int
            while (inputStream.read(byteArray).also { read = it } != -1) {
                fos.write(byteArray, 0, read)
            }
            fos.close()
            // Set only after every chunk is written and the stream is closed, so any IOException
            // leaves the result false.
            bytesWritten = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        }finally {
            try {
                // Runs even after a successful close above; it matters when an exception left the
                // stream open.
                fos?.close()
            } catch (e: IOException) {
            }
            (target as BufferPool).release(byteArray)
        }
        return bytesWritten
    }

    /**
     * Kind 9 allocates an instance of the stored class without a constructor; any other kind calls
     * the stored no-argument constructor.
     */
    override fun construct(): Any? {
        return when(kind)
        {
            9 -> {
                val type = target as Class<*>
                try {
                    InstanceAllocator.DEFAULT.allocate(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e)
                }
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args",
                        e)
                } catch (e: InvocationTargetException) {
                    // Wraps the cause rather than the reflection wrapper, so the constructor's own
                    // exception is reported.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args",
                        e.cause)
                } catch (e: IllegalAccessException) {
                    ReflectionUtil.helper
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e)
                }
            }
        }
    }

    /**
     * Builds a JSON encoder from the stored config's encoders and null handling, writes obj, and
     * returns the text.
     */
    open fun encodeToString(obj:Any?):String{
        val writer = StringWriter()
        try {
            val jsonWriter =
                (target as EncoderConfig).let{
                    JsonEncoderContext(
                        writer,
                        it.objectEncoders,
                        it.valueEncoders,
                        it.fallbackEncoder,
                        it.ignoreNullValues
                    )
                }
            jsonWriter.add(obj)
            jsonWriter.finish()
            jsonWriter.writer.flush()
        } catch (e: IOException) {}
        return writer.toString()
    }

    override fun create(): Any{
        // Passes the factory's executors, listeners and pool straight through to a new job.
        return (target as LoadJobFactory)
            .let{
                LoadJob(it.diskExecutor,
                    it.sourceExecutor, it.unlimitedExecutor, it.animationExecutor, it.jobListener, it.resourceListener, it.pool)
            }
    }

    override fun build(type: LoaderRegistry): Loader {
        return when(kind)
        {
            // Kind 17 wraps its loader bundle; any other kind builds a URL loader, which expects
            // target to be another holder, as in kind 20.
            17 -> DelegateLoader(target as LoaderBundle, 1)
            else -> UrlLoader(target as MultiHolder)
        }
    }

    /**
     * The key and each value are URL-encoded with different flags before being appended; value
     * must hold only strings.
     */
    override fun appendAll(key:String, value:Iterable<*>){
        (target as ParamsBuilderImpl).appendAll(
            UrlCodec.encode(
                key, false
            ), (value as Iterable<String>).let{ i->
                i.map{ UrlCodec.encode(it, true) }
            })
    }

    open fun append(key:String, value:String){
        (target as ParamsBuilderImpl).append(
            UrlCodec.encode(
                key, false
            ), UrlCodec.encode(
                value, true
            ))
    }

    open fun add(node: LayoutNode){
        // Unattached nodes are reported through the internal error helper before the set is
        // touched.
        if (!node.isAttached) InternalErrors.fail("DepthSortedSet.add called on an unattached node")
        (target as NodeSortedSet)
            .add(node)
    }

    open fun remove(node: LayoutNode):Boolean{
        if (!node.isAttached) InternalErrors.fail("DepthSortedSet.remove called on an unattached node")
        return (target as NodeSortedSet)
            .remove(node)
    }

    open fun createNodeInfo(options: Int): NodeInfo?{
        return null
    }

    /**
     * Does nothing when there is no fragment manager or its state is already saved.
     */
    open fun authenticate(cryptoObject: AuthCrypto, callback: AuthCallback){
        val manager = target as FragmentManager?
        if (manager != null && !manager.isStateSaved) {
            val fragmentManager = target as FragmentManager
            // Reuses the fragment under the fixed tag, so repeated calls share one fragment and
            // its view model.
            var fragment = fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as AuthFragment?
            if (fragment == null) {
                fragment = AuthFragment()
                val transaction = BackStackRecord(fragmentManager)
                transaction.doAddOp(0, fragment, "androidx.biometric.BiometricFragment", 1)
                // The pending actions are run at once so the new fragment is attached before its
                // activity is checked below.
                transaction.commitInternal(true)
                fragmentManager.execPendingActions(true)
                fragmentManager.forcePostponedTransactions()
            }
            // If the fragment has no activity, the crypto object and callback are never stored and
            // no prompt appears.
            if (fragment.activity != null) {
                val viewModel = fragment.viewModel
                viewModel.crypto = cryptoObject
                viewModel.callback = callback
                if (viewModel.delayingPrompt) {
                    // When the view model asks for a delay, the prompt is posted 600 ms later
                    // instead of shown now.
                    fragment.handler.postDelayed(ShowPromptTask(fragment), 600L)
                    return
                }
                fragment.showPrompt()
                return
            }
        }
    }

    open fun findFocus(options: Int): NodeInfo?{
        return null
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the view's window; a null target
     * does nothing.
     */
    open fun hide() {
        (target as View?)
            ?.apply {
                ((context.getSystemService("input_method") as InputMethodManager))
                    .hideSoftInputFromWindow(windowToken, 0)
            }
    }

    open fun show() {
        (target as View?)
            ?.apply {
                var focused: View?
                if (!isInEditMode && !onCheckIsTextEditor()) {
                    focused = rootView.findFocus()
                } else {
                    requestFocus()
                    focused = this
                }
                // Falls back to the window's content view when nothing has focus.
                if (focused == null) focused = rootView.findViewById(android.R.id.content)
                // The task is posted only when that view's window has focus; otherwise nothing is
                // scheduled.
                if (focused != null && focused.hasWindowFocus()) focused.post(ViewTask(focused, 0))
            }
    }

    open fun addExtraData(dismissCount: Int, reason: NodeInfo?, titleText:String?, arguments: Bundle?) {
    }

    override fun onCanceled(){
        (target as RemoteService).let {
            try {
                val proxy: w_2 = it as RemoteServiceProxy
                val obtain = proxy.G()
                try {
                    // The parcel from the proxy is recycled in finally, even if the transaction
                    // throws.
                    proxy.d.transact(2, obtain, null, 1)
                } finally {
                    obtain.recycle()
                }
            } catch (e: RemoteException) {}
        }
    }


    /**
     * Forwards the visibility change for the virtual child to the autofill manager.
     */
    open fun notifyVisibilityChanged(itemView:View, virtualId:Int, isVisible:Boolean){
        (target as AutofillManager).notifyViewVisibilityChanged(itemView, virtualId, isVisible)

    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?):Boolean{
        return false
    }

    override fun toString(): String{
        return when(kind)
        {
            // Kind 14 prints its node set; every other kind uses the default object text.
            14 -> (target as NodeSortedSet).toString()
            else -> super.toString()

        }
    }

}
