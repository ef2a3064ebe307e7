/*
 * Groups unrelated static helpers. One decides whether a fling should be absorbed by a stretched
 * edge effect. Another suspends a coroutine until a Task completes. Two others turn an HTTP
 * response channel into a converted value or a byte-buffered response. The rest set zero padding
 * on date printers and add a shadow layer to a Modifier. None of them keeps shared state, so each
 * call stands alone.
 */
package app.util6

import android.os.Build
import android.widget.EdgeEffect

import androidx.compose.ui.draw.ShadowGraphicsLayerElement

import graphics.RectangleShape
import graphics.Shape
import graphics.ShadowDefaults

import compat.EdgeEffectApi31

import converter.ContentConverter
import converter.ConverterNotFoundException

import tasks.Task
import tasks.TaskImpl
import tasks.CancellationToken

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.format.Padding
import kotlinx.io.readByteArray

import ui.Modifier

import unit.PixelConverter

import app.time.OffsetPrinter

import scroll.SplineOverScroller

import stream.ByteArrayCallback
import stream.ResponseConverter

import app.type.TypeInfo

import app.http.content.EmptyBody

object AppUtils {

    @JvmStatic
    fun edgeAbsorbVelocity(
        edgeEffect: EdgeEffect,
        scrollVelocity: Float,
        maxVelocity: Float,
        flingExtremaVelocityProvider: PixelConverter
    ): Float {
        // Fling distance for this velocity, compared against how far the edge effect is pulled
        val physicalCoefficient =
            (flingExtremaVelocityProvider.density * 386.0878f * 160.0f * 0.84f).toDouble()
        val scaledVelocity = (abs(scrollVelocity) * 0.35f).toDouble()
        val frictionDistance = SplineOverScroller.FRICTION * physicalCoefficient
        // The log of the velocity-to-friction ratio; when scaledVelocity equals frictionDistance
        // it is 0.
        val splineDeceleration = ln(scaledVelocity / frictionDistance)
        // Equals frictionDistance raised to the ratio (scaledVelocity / frictionDistance) to the
        // power DECEL_FRICTION / DECEL_MINUS_ONE. With a ratio of 1 the result is exactly
        // frictionDistance.
        val halfPixelsFlingLimit = (exp(
            SplineOverScroller.DECEL_FRICTION / SplineOverScroller.DECEL_MINUS_ONE *
                splineDeceleration
        ) * frictionDistance).toFloat()
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 31 no pull distance is read and 0 is used, so this branch needs a fling
        // distance no greater than zero.
        if (halfPixelsFlingLimit <=
            (if (sdkInt >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0.0f) * maxVelocity
        ) {
            // onAbsorb takes an Int, so the velocity is rounded.
            val roundedVelocity = scrollVelocity.roundToInt()
            if (sdkInt >= 31) {
                edgeEffect.onAbsorb(roundedVelocity)
                return scrollVelocity
            }
            // Before API 31 the velocity is absorbed only if the effect has finished, but the full
            // velocity is reported as consumed either way.
            if (edgeEffect.isFinished) {
                edgeEffect.onAbsorb(roundedVelocity)
            }
            return scrollVelocity
        }
        // Zero means the edge effect consumed none of the velocity.
        return 0f
    }

    @JvmStatic
    suspend fun <T> awaitTask(
        task: Task<T>,
        cancellationToken: CancellationToken?
    ): T {
        // Fast path before allocating a coroutine if the task is already complete
        if (task.isComplete) {
            // A stored exception wins over the cancelled flag and the result.
            val e = task.exception
            return if (e != null) {
                throw e
            } else if ((task as TaskImpl<*>).cancelled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result
            }
        }
        // Suspends until the completion listener resumes the continuation.
        return suspendCancellableCoroutine { cont ->
            task.addOnCompleteListener(DirectExecutor.INSTANCE, ContinuationListener(cont))
            // Cancelling the coroutine also cancels the token, but only when a token was passed.
            cancellationToken?.let { cont.invokeOnCancellation { cancellationToken.cancel() } }
        }
    }

    @JvmStatic
    suspend fun convertResponseBody(
        conversions: ArrayList<ContentConverter>,
        response: ByteReadChannel,
        info: TypeInfo,
        charset: Charset
    ): Any {
        // Converters are tried in list order, and the search stops at the first non-null result or
        // once the channel is closed for reading.
        val converter = conversions.asFlow()
            .map { factory -> factory.convertResponse(charset, info, response) }
            .firstOrNull { it != null || response.isClosedForRead }

        return if (converter != null) {
            converter
        } else {
            // When nothing converted and bytes remain, the raw channel is returned as-is.
            if (response.isClosedForRead.not()) {
                response
            } else {
                // For a nullable target type, a consumed body with no converter yields EmptyBody
                // instead of an error.
                if (info.kotlinType?.isMarkedNullable == true) {
                    EmptyBody
                } else {
                    throw ConverterNotFoundException("No suitable converter found for $info", null)
                }
            }
        }
    }

    @JvmStatic
    fun resetPaddingStart(builder: OffsetPrinter<*>) {
        // Sets zero padding on the month field only.
        builder.padMonth(Padding.ZERO)
    }

    @JvmStatic
    fun resetPaddingEnd(builder: OffsetPrinter<*>) {
        // Sets zero padding on the year field only.
        builder.padYear(Padding.ZERO)
    }

    @JvmStatic
    suspend fun readResponseBytes(response: ResponseConverter): ResponseConverter {
        // An existing ByteArrayCallback is returned unchanged. Otherwise the whole remaining
        // channel is read into memory, and the call, status and content are kept.
        return when(response) {
            is ByteArrayCallback -> response
            else -> {
                val source = response.content.channel.readRemaining()
                val bytes = source.readByteArray()
                ByteArrayCallback(
                    response.call,
                    response.statusCode,
                    response.content,
                    bytes
                )
            }
        }
    }

    @JvmStatic
    fun Modifier.applyShadow(
        elevation: Float,
        shape: Shape = RectangleShape,
    ): Modifier {
        // clip is true exactly when elevation is above zero, so the check below reduces to
        // elevation > 0. Float.compareTo also counts NaN as greater.
        val clip = elevation.compareTo(0f) > 0
        val shadowColor = ShadowDefaults.COLOR
        return if (elevation.compareTo(0f) > 0 || clip) {
            this.then(ShadowGraphicsLayerElement(elevation, shape, clip, shadowColor, shadowColor))
        } else {
            // Zero or negative elevation leaves the modifier unchanged.
            this
        }
    }
}
