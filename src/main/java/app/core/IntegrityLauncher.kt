/*
 * A callback with two behaviours chosen by variant. Variant 0 takes a Boolean and, when it is
 * false, starts an integrity token request whose nonce comes from a new random request id. The
 * resulting task passes a token, together with that same requestId, to CaseDispatchLambda, or
 * passes an error to FailureCallback; both paths share onFailure. Any other variant takes an
 * activity result and sets either resultState or failureState.
 */
package app.core

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Base64
import app.dispatch.CaseDispatchLambda
import app.lazy.LambdaDispatch
import handlers.FailureCallback
import java.util.UUID
import listeners.SuccessCallback
import lu.pelralio.localmarket.MainActivity
import newclaim.navigation.ActionDispatcher

class IntegrityLauncher(
    val activity: MainActivity,
    val resultState: i1.g1_2,
    val failureState: i1.g1_2,
    val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                val booleanValue = arg as Boolean
                // A true argument does nothing.
                if (!booleanValue) {
                    val onSuccess = ActionDispatcher(8, activity, resultState)
                    val onFailure = LambdaDispatch(25, resultState, failureState)
                    // This id goes into the token request and also to the result callback, so both
                    // use the same value.
                    val requestId = UUID.randomUUID().toString()
                    val applicationContext = activity.applicationContext
                    // The shared instance is created once under a lock on the class and reused; it
                    // is built from the application context, falling back to the outer context
                    // when that is null.
                    val integrityManager = synchronized(pc.b_2::class.java) {
                        if (pc.b_2.a == null) {
                            val innerContext = applicationContext.applicationContext
                            pc.b_2.a = pc.d_2(innerContext ?: applicationContext)
                        }
                        pc.b_2.a
                    }
                    val integrityFactory = integrityManager.r.d() as pc.c_2
                    val tokenRequest = pc.j(requestId)
                    val integrityClient = integrityFactory.a
                    val service = integrityClient.e
                    // Every branch yields a task; the branches that send no request wrap a
                    // negative code in pc.a_2 instead.
                    val task = if (service != null) {
                        val clientContext = integrityClient.c
                        val packageInfo: PackageInfo? = try {
                            clientContext.packageManager.getPackageInfo("com.android.vending", 64)
                        } catch (error: PackageManager.NameNotFoundException) {
                            null
                        }
                        val applicationInfo: ApplicationInfo? = packageInfo?.applicationInfo
                        // Play Store version, or 0 when it is missing, disabled or its signatures fail the check
                        val versionCode = if (packageInfo != null && applicationInfo != null && applicationInfo.enabled
                            && rc.e_2.a(packageInfo.signatures)
                        ) {
                            packageInfo.versionCode
                        } else {
                            0
                        }
                        if (versionCode >= 82380000) {
                            run request@{
                                val nonceBytes = try {
                                    // A nonce that cannot be decoded returns early from the
                                    // labelled run block with code -13 instead of throwing.
                                    Base64.decode(tokenRequest.a, 10)
                                } catch (error: IllegalArgumentException) {
                                    return@request up.i.I(pc.a_2(-13, error))
                                }
                                integrityClient.a.a("requestIntegrityToken(%s)", tokenRequest)
                                val completion = hb.l_2()
                                val call = pc.e_2(integrityClient, completion, nonceBytes, completion, tokenRequest)
                                val post = rc.p(service, completion, completion, call)
                                // The call is posted on service.a(), and completion.a is the task
                                // that the rest of the method listens to.
                                service.a().post(post)
                                completion.a
                            }
                        } else {
                            up.i.I(pc.a_2(-14, null))
                        }
                    } else {
                        up.i.I(pc.a_2(-2, null))
                    }
                    val resultCallback = CaseDispatchLambda(activity, requestId, onSuccess, onFailure, 9)
                    val successListener = SuccessCallback(resultCallback, 18)
                    // The success listener is registered with hb.m_2.a; the failure listener is
                    // registered separately on the next line.
                    task.g(hb.m_2.a, successListener)
                    task.d(FailureCallback(6, activity, onFailure))
                }
            }
            else -> {
                // The else branch covers every variant other than 0, and the argument must be an
                // e.a_2 or the cast throws.
                val result = arg as e.a_2
                // -1 is a successful activity result
                if (result.r == -1) {
                    // A successful result copies the activity's view model state into resultState;
                    // any other result code sets failureState to true.
                    resultState.value = activity.viewModel().state
                } else {
                    failureState.value = true
                }
            }
        }
    }
}
