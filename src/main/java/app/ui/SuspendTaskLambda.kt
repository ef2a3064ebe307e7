/*
 * Runs one action chosen by switchIndex on the stored receiver, casting it to the type that branch
 * expects and returning Unit or a value: function and callable calls, a locked upkeep step on
 * h7.d_2, view model actions, or a text classification session.
 */
package app.ui

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import androidx.compose.foundation.text.selection.SelectedTextType
import mf.ResultHolder
import s3.DialogShower
import synomex.ClaimViewModel
import news.NewsViewModel
import app.viewmodel.LoadingStateViewModel
import java.io.IOException
import java.util.concurrent.Callable

class SuspendTaskLambda(val switchIndex: Int, val receiver: Any) {

    suspend fun invoke(): Any? = when (switchIndex) {
        0 -> Unit

        1 -> {
            val receiver = receiver as Function0<*>
            receiver.invoke()
            Unit
        }

        2 -> {
            val task = receiver as zd_2
            task.a()
            Unit
        }

        3 -> {
            val receiver = receiver as Callable<*>
            // Only this branch, branch 5 and the last one return something other than Unit; here
            // it is the Callable's own result.
            receiver.call()
        }

        4 -> {
            val fileCache = receiver as h7.d_2
            synchronized(fileCache) {
                // The work runs only when C is true and D is false; otherwise the block does
                // nothing.
                if (!fileCache.C || fileCache.D) {
                    Unit
                } else {
                    try {
                        fileCache.B()
                    } catch (e: IOException) {
                        // A failure in B() only sets E, so the z check below still runs.
                        fileCache.E = true
                    }

                    try {
                        // G() runs once z reaches 2000, for example at 2000 but not at 1999; its
                        // failure sets F and replaces A.
                        if (fileCache.z >= 2000) {
                            fileCache.G()
                        }
                    } catch (e: IOException) {
                        fileCache.F = true
                        fileCache.A = qp.b_2.b(qp.e_2())
                    }
                }
            }
            Unit
        }

        // Returns the receiver itself; the cast throws if it is not a ResultHolder.
        5 -> receiver as ResultHolder

        6 -> {
            val receiver = receiver as ClaimViewModel
            receiver.hideLoading()
            Unit
        }

        7 -> {
            val receiver = receiver as NewsViewModel
            receiver.refresh()
            Unit
        }

        8 -> {
            val task = receiver as DialogShower
            task.show()
            Unit
        }

        9 -> {
            val receiver = receiver as LoadingStateViewModel
            receiver.reload()
            Unit
        }

        else -> {
            val helper = receiver as z0.m_2
            val context = helper.b
            val selectedTextType = helper.c
            val textClassificationManager =
                context.getSystemService(TextClassificationManager::class.java)
            // The when covers both SelectedTextType values, giving the hint passed to the context
            // builder.
            val hint = when (selectedTextType) {
                SelectedTextType.EditableText -> "edittext"
                SelectedTextType.StaticText -> "textview"
            }
            val textClassificationContext =
                TextClassificationContext.Builder(context.packageName, hint).build()
            // The session is stored in helper.f and also returned as the branch result.
            helper.f = textClassificationManager.createTextClassificationSession(
                textClassificationContext
            )
            helper.f
        }
    }
}
