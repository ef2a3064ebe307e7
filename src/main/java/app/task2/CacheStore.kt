/*
 * Holds a named data store built from the context, plus a per-thread slot. The handler and mapper
 * used to build the store both refer back to this instance. execute hands a function to a task
 * runner and runs it under an empty coroutine context. CoroutineTask kind 0 reads the first value
 * of this store's data flow.
 */
package app.task2

import android.content.Context
import com.google.android.gms.internal.measurement.e5
import app.async.LambdaDispatch
import handlers.HandlerWrapper
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.PropertyReference2Impl
import kotlin.reflect.KProperty
import app.flow2.SuspendTaskRunner
import mj.CoroutineBuilders
import permissions.PermissionResult
import app.ui.lambdas2.ResultMapper
import serialization.ProfileSerializer

class CacheStore(context: Context, @JvmField val cacheName: String) {
    @JvmField
    val localCache: ThreadLocal<Any?> = ThreadLocal()

    @JvmField
    val dataStore: ProfileSerializer =
        e5.A(cacheName, HandlerWrapper(LambdaDispatch(this)), ResultMapper(this, 22), 8).b(context, properties[0]) as ProfileSerializer

    fun execute(function: Function1<*, *>) {
        val suspendTaskRunner = SuspendTaskRunner(this, function, null, 4)
        // Runs the task with EmptyCoroutineContext, so nothing from a caller's context, such as a
        // dispatcher or job, is passed in.
        val permissionResult = CoroutineBuilders.runBlocking(EmptyCoroutineContext, suspendTaskRunner) as PermissionResult?
    }

    companion object {
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(PropertyReference2Impl(CacheStore::class.java))
    }
}
