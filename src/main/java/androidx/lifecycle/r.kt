/*
 * Runs a family of small coroutine bodies, each picked by the integer index in field r and working
 * on two stored operands, s and t. invoke builds a fresh instance through create and runs it at
 * once through invokeSuspend. The 21 behaviours are unrelated: lifecycle observer registration,
 * preference migration checks, a cipher call, a locked read-modify-write of stored entries, JWT
 * RS256 signature checks, Maps initialization, job replacement and several small UI state updates.
 * No branch suspends; each returns its result straight from invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.content.Context
import android.os.RemoteException
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.Preferences
import c5.l_2
import canvas.DrawArea
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.MapsInitializer
import com.google.maps.android.compose.internal.InitializationState
import app.contact.model.MibeTraRadioGroup
import app.documents.UiStateIdle
import dynamic.ContextBinder
import geometry.PackedOffset
import app.ui.lambdas2.m1_2
import ipc.ParcelUtils
import java.math.BigInteger
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.RSAPublicKeySpec
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import jobs.JobHolder
import app.payload2.JwtToken
import app.payload2.KeyDetails
import jwks.KeySet
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import loader.LoadTask
import loader.ParallelLoader
import lu.pelralio.claim.details.data.model.ClaimDetailsTabs
import maps.CreatorLoader
import app.codec.InitStateHolder
import mj.h2_2
import mj.i0_2
import news.NewsViewModel
import news.RefreshLambda
import okio.ByteString.Companion.decodeBase64
import pager.TabPagerState
import resume.ResumeCallback
import app.ui.BottomSheetState
import state.LoadState
import state.LoadStateError
import tokens.OktaStorage
import tokens.StorageEntries
import tokens.StorageEntriesMapper
import tokens.StorageTransform
import tasks.ReplaceJobTask

class r : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the behaviour in invoke, create and invokeSuspend and never changes after
     * construction; 0 to 19 have their own branches and any other value takes the else branch,
     * which create always rebuilds as 20.
     */
    @JvmField
    val r: Int

    /**
     * A var because the branches of create that take their first operand from the invoke argument
     * assign it after construction.
     */
    @JvmField
    var s: Any?

    @JvmField
    val t: Any?

    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, index: Int) : super(2, completion) {
        r = index
        s = first
        t = second
    }

    /**
     * Leaves s null until create sets it to the value passed to invoke.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, index: Int) : super(2, completion) {
        r = index
        s = null
        t = second
    }

    /**
     * Each index does the same thing: it copies into a new instance through create and runs it
     * immediately with a success Unit result, so this object only holds the operands and is never
     * run itself.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (r) {
        0 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        1 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        2 -> {
            (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
            throw NullPointerException()
        }
        3 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        4 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        5 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        6 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        7 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        8 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        9 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        10 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        11 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        12 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        13 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        14 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        15 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        16 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        17 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        18 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        19 -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
        else -> (create(p1, p2 as Continuation<*>) as r).invokeSuspend(Result.success(Unit))
    }

    /**
     * Two shapes: indices 0, 1, 2, 4, 9, 10, 14, 15 and 17 keep t and take s from value, while
     * every other index copies both s and t and ignores value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (r) {
        0 -> {
            val i = r(t, completion as Continuation<Any?>, 0)
            i.s = value
            i
        }

        1 -> {
            val i = r(t, completion as Continuation<Any?>, 1)
            i.s = value
            i
        }

        2 -> {
            val i = r(t, completion as Continuation<Any?>, 2)
            i.s = value
            i
        }

        3 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 3)
            i
        }

        4 -> {
            val i = r(t, completion as Continuation<Any?>, 4)
            i.s = value
            i
        }

        5 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 5)
            i
        }

        6 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 6)
            i
        }

        7 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 7)
            i
        }

        8 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 8)
            i
        }

        9 -> {
            val i = r(t, completion as Continuation<Any?>, 9)
            i.s = value
            i
        }

        10 -> {
            val i = r(t, completion as Continuation<Any?>, 10)
            i.s = value
            i
        }

        11 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 11)
            i
        }

        12 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 12)
            i
        }

        13 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 13)
            i
        }

        14 -> {
            val i = r(t, completion as Continuation<Any?>, 14)
            i.s = value
            i
        }

        15 -> {
            val i = r(t, completion as Continuation<Any?>, 15)
            i.s = value
            i
        }

        16 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 16)
            i
        }

        17 -> {
            val i = r(t, completion as Continuation<Any?>, 17)
            i.s = value
            i
        }

        18 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 18)
            i
        }

        19 -> {
            val i = r(this.s, this.t, completion as Continuation<Any?>, 19)
            i
        }

        else -> {
            // Any index outside 0 to 19 becomes 20 here, which still lands in the else branch of
            // invokeSuspend.
            val i = r(this.s, this.t, completion as Continuation<Any?>, 20)
            i
        }
    } as Continuation<Unit>

    /**
     * Every branch calls getOrThrow before doing its work, so a failure passed in is rethrown
     * before any work happens.
     */
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when (r) {
            0 -> {
                `$result`.getOrThrow()
                val scope = s as CoroutineScope
                val lifecycleScope = t as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // In Lifecycle.State ordering DESTROYED sorts below INITIALIZED, so a destroyed
                // lifecycle cancels the scope's context instead of adding an observer.
                if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }

            1 -> {
                `$result`.getOrThrow()
                // Only key names are compared, not values; for example, stored names {"a"} and
                // requested {"a", "b"} give true because "b" is missing.
                val names = (s as Preferences).asMap().keys.map { it.name }
                val keysToMigrate = t as Set<String>
                // Migrate when every key is requested or a requested key is not stored yet
                if (keysToMigrate !== l_2.a) {
                    return keysToMigrate.any { it !in names }
                }
                return true
            }

            2 -> {
                `$result`.getOrThrow()
                throw NullPointerException()
            }

            3 -> {
                `$result`.getOrThrow()
                // Identity comparison: onResume runs only when the state holder currently holds
                // RESUMED, and runs once per invocation.
                if ((t as MutableState<*>).value === Lifecycle.State.RESUMED) {
                    (s as ResumeCallback).onResume()
                }
                return Unit
            }

            4 -> {
                `$result`.getOrThrow()
                // The cipher comes from t and the input bytes from s; the processed bytes are the
                // result, and any exception thrown by doFinal propagates out of invokeSuspend.
                return (t as Cipher).doFinal(s as ByteArray)
            }

            5 -> {
                `$result`.getOrThrow()
                val storage = s as OktaStorage
                val lock = storage.lock
                val transform = t as StorageTransform
                // Holding the storage lock makes read, transform and write one step, so two
                // updates using the same lock cannot interleave and lose an entry.
                val committed = synchronized(lock) {
                    val string = storage.preferences.value
                        .getString("com.okta.authfoundation.storage_entries", null)
                    // With no stored string the transform receives an empty list; its result must
                    // be a List, otherwise the cast fails.
                    val list = transform.invoke(
                        if (string == null) ArrayList<Any?>()
                        else storage.json.decodeFromString(StorageEntries.serializer(), string).entries()
                    ) as List<*>
                    val encoded = storage.json.encodeToString(StorageEntries.serializer(), StorageEntriesMapper.fromList(list))
                    val editor = storage.preferences.value.edit()
                    editor.putString("com.okta.authfoundation.storage_entries", encoded)
                    // The branch returns commit's Boolean, which is true only when the write
                    // reached storage.
                    editor.commit()
                }
                return committed
            }

            6 -> {
                `$result`.getOrThrow()
                val pagerState = s as TabPagerState
                // Reports the tab only once scrolling has stopped; the current page indexes
                // ClaimDetailsTabs.entries, so a page beyond the entry count throws.
                if (!pagerState.scrollState.isScrollInProgress()) {
                    (t as Function1<Any?, Any?>).invoke(ClaimDetailsTabs.entries[pagerState.currentPage()])
                }
                return Unit
            }

            7 -> {
                val continuation = t as Continuation<Any?>
                `$result`.getOrThrow()
                try {
                    // Whatever call returns or throws goes to the continuation in t, so nothing
                    // escapes this branch after getOrThrow and it always returns Unit.
                    val value = (s as Callable<*>).call()
                    continuation.resumeWith(Result.success(value))
                } catch (th2: Throwable) {
                    continuation.resumeWith(Result.failure(th2))
                }
                return Unit
            }

            8 -> {
                `$result`.getOrThrow()
                val keys = (s as KeySet).keys
                val token = t as JwtToken
                var found: Any? = null
                val size = keys.size
                var index = 0
                // Linear search in which the first key whose keyId matches the token wins; with no
                // match, key stays null and the result is false.
                while (index < size) {
                    val candidate = keys[index]
                    index++
                    if ((candidate as KeyDetails).keyId == token.keyId) {
                        found = candidate
                        break
                    }
                }
                val key = found as KeyDetails?
                val verified: Boolean
                if (key == null) {
                    verified = false
                } else if (key.use != "sig") {
                    verified = false
                } else if (key.keyType != "RSA") {
                    verified = false
                } else if (key.algorithm != "RS256") {
                    verified = false
                } else {
                    val modulusText = key.modulus
                    if (modulusText != null) {
                        val modulusBytes = modulusText.decodeBase64()
                        if (modulusBytes != null) {
                            // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a
                            // leading byte with its high bit set does not produce a negative
                            // modulus.
                            val modulus = BigInteger(1, modulusBytes.toByteArray())
                            val exponentText = key.exponent
                            if (exponentText != null) {
                                val exponentBytes = exponentText.decodeBase64()
                                if (exponentBytes != null) {
                                    val exponent = BigInteger(1, exponentBytes.toByteArray())
                                    // Header and payload, the part covered by the signature
                                    val signedBytes = token.rawValue.substringBeforeLast('.').toByteArray(Charsets.UTF_8)
                                    // Any exception from key construction or verification is
                                    // turned into false rather than propagated.
                                    try {
                                        val publicKey = KeyFactory.getInstance("RSA")
                                            .generatePublic(RSAPublicKeySpec(modulus, exponent))
                                        val signature = Signature.getInstance("SHA256withRSA")
                                        signature.initVerify(publicKey)
                                        signature.update(signedBytes)
                                        // A signature that fails to decode gives false rather than
                                        // an exception.
                                        val signatureBytes = token.signature.decodeBase64()
                                        return if (signatureBytes != null) signature.verify(signatureBytes.toByteArray()) else false
                                    } catch (e: Exception) {
                                        return false
                                    }
                                }
                            }
                            // Reached when the modulus decoded but the exponent is missing or
                            // undecodable; a missing or undecodable modulus instead falls through
                            // to the false below.
                            return false
                        }
                    }
                    verified = false
                }
                return verified
            }

            9 -> {
                `$result`.getOrThrow()
                val context = (s as CoroutineScope).coroutineContext
                val block = t as y0_2
                try {
                    val threadState = h2_2()
                    threadState.w = i0_2.m(context.job, true, threadState)
                    val updater = h2_2.x
                    // Retries until the state is settled; any other state is invalid
                    while (true) {
                        // State 0 proceeds only after a successful compareAndSet from 0 to 0, and
                        // a failed one retries the loop; states 2 and 3 proceed directly.
                        val state = updater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                h2_2.n(state)
                                throw NullPointerException()
                            }
                        } else if (!updater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            // The block's value is the branch result, and threadState.m() runs in
                            // finally whether the block returns or throws.
                            return block.invoke()
                        } finally {
                            threadState.m()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during setup or the block surfaces as a CancellationException
                    // that keeps the InterruptedException as its cause, so coroutine callers see
                    // cancellation.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }

            10 -> {
                `$result`.getOrThrow()
                val preferences = s as Preferences
                (t as Function1<Any?, Any?>).invoke(preferences)
                return Unit
            }

            11 -> {
                `$result`.getOrThrow()
                val pagerState = s as TabPagerState
                if (!pagerState.scrollState.isScrollInProgress()) {
                    (t as m1_2).k(pagerState.currentPage())
                }
                return Unit
            }

            12 -> {
                `$result`.getOrThrow()
                // A null delay means no refresh is started.
                val delay = s as Long?
                if (delay != null) {
                    val viewModel = t as NewsViewModel
                    val longValue: Long = delay
                    // The flag is set before launching, so observers see refreshing at once rather
                    // than when the launched coroutine first runs.
                    viewModel.isRefreshing.value = true
                    viewModel.viewModelScope.launch(
                        block = RefreshLambda(viewModel, longValue, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }

            13 -> {
                // Writes true only for Expanded; any other sheet value writes false.
                `$result`.getOrThrow()
                (t as MutableState<Boolean>).value =
                    (s as BottomSheetState).sheetState.currentValue() == SheetValue.Expanded
                return Unit
            }

            14 -> {
                val scope = s as CoroutineScope
                `$result`.getOrThrow()
                val loader = t as ParallelLoader
                // Two tasks on the same loader, indices 0 and 1, run concurrently in the caller's
                // scope; the branch returns without waiting for either.
                scope.launch(block = LoadTask(loader, null, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = LoadTask(loader, null, 1) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            15 -> {
                `$result`.getOrThrow()
                val scope = s as CoroutineScope
                val holder = t as JobHolder
                // The previous job is taken out atomically, leaving the slot empty, and handed to
                // the new task.
                val previous = holder.currentJob.getAndSet(null) as Job?
                val reference = holder.currentJob
                val job = scope.launch(
                    block = ReplaceJobTask(previous, holder, null, 21) as suspend CoroutineScope.() -> Unit
                )
                var stored = false
                while (true) {
                    // Stores the new job only if the slot is still empty and returns true; if
                    // another job is already there, it returns false; a failed compareAndSet with
                    // the slot reading null retries.
                    if (reference.compareAndSet(null, job)) {
                        stored = true
                    } else if (reference.get() == null) {
                        continue
                    }
                    return stored
                }
            }

            16 -> {
                val holder = t as InitStateHolder
                `$result`.getOrThrow()
                val context = s as Context
                // The class-level lock keeps concurrent initialize calls from overlapping.
                val resultCode = synchronized(MapsInitializer::class.java) {
                    MapsInitializer.initialize(context)
                }
                // Only a result code of 0 attempts registration and reports SUCCESS; any other
                // code reports FAILURE.
                if (resultCode == 0) {
                    val identifier = holder.identifier
                    try {
                        val creator = CreatorLoader.getCreator(context)
                        val binder = ContextBinder(context)
                        // The parcel gets the binder and then the identifier, in that order,
                        // before it is passed to creator.H.
                        val parcel = creator.G()
                        ParcelUtils.writeInterface(parcel, binder)
                        parcel.writeString(identifier)
                        creator.H(parcel, 12)
                    } catch (e: GooglePlayServicesNotAvailableException) {
                        // Registration is optional; initialization still succeeds
                    } catch (e: RemoteException) {
                        // Registration is optional; initialization still succeeds
                    }
                    // Set even when registration threw one of the two caught exceptions; any other
                    // exception propagates and leaves the state unchanged.
                    holder.state.value = InitializationState.SUCCESS
                } else {
                    holder.state.value = InitializationState.FAILURE
                }
                return Unit
            }

            17 -> {
                `$result`.getOrThrow()
                val current = s as LoadState
                // True only for an error whose version is not newer; for example, error version 3
                // against version 5 gives true, while version 6 gives false.
                return current is LoadStateError && current.version <= (t as LoadState).version
            }

            18 -> {
                `$result`.getOrThrow()
                val groups = s as List<*>
                // first() throws on an empty list; a code is picked automatically only when the
                // first group has exactly one agent code.
                if ((groups.first() as MibeTraRadioGroup).agentCodes.size == 1) {
                    (t as Function1<Any?, Any?>).invoke((groups.first() as MibeTraRadioGroup).agentCodes.first())
                }
                return Unit
            }

            19 -> {
                `$result`.getOrThrow()
                // Only ever sets the flag to true; other states leave it as it was.
                if ((s as MutableState<*>).value == UiStateIdle) {
                    (t as MutableState<Boolean>).value = true
                }
                return Unit
            }

            else -> {
                `$result`.getOrThrow()
                val offsetState = t as MutableState<PackedOffset>
                val drawArea = s as DrawArea
                // The packed size holds the width's float bits in the high 32 bits and the
                // height's in the low 32 bits.
                val width = Float.fromBits((drawArea.packedSize() shr 32).toInt())
                val divisor = 2f
                val height = Float.fromBits((drawArea.packedSize() and 0xffffffffL).toInt())
                // Offset that keeps content scaled by 2.6 centred in the area
                val packed = PackedOffset.pack(
                    -((width - width * 2.6f) / divisor),
                    -((height - 2.6f * height) / divisor)
                )
                // For a width of 100, (100 - 260) / 2 = -80, negated to 80; a height of 50 gives
                // 40, so the offset is always 0.8 of each dimension.
                offsetState.value = PackedOffset(packed)
                return Unit
            }
        }
    }
}
