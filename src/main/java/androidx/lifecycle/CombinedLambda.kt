/*
 * Runs one of many unrelated small actions against a single captured receiver, choosing the action
 * from an integer id fixed at construction. Each branch casts the receiver to the type it expects,
 * so a receiver of the wrong type for its id fails with a ClassCastException only when invoked.
 * Most branches read a value or trigger a side effect and return Unit, while some build new holder
 * objects. The largest branch decodes an image stream into a drawable, handling EXIF rotation and
 * mirroring, power-of-two sampling and density-based scaling.
 */
package androidx.lifecycle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldValue
import androidx.compose.runtime.Recomposer
import androidx.exifinterface.media.ExifInterface
import androidx.savedstate.SavedStateRegistryOwner

import claims.ClaimLoader
import claims.ClaimViewModel

import coil.decode.ExifOrientationPolicy
import coil.size.Scale

import com.google.android.gms.internal.measurement.e5
import com.okta.authfoundation.credential.storage.TokenDatabase_Impl

import common.BlockAction
import common.QueuedItem
import common.ScopeAction
import common.ValueHost

import app.ui.xa_2

import decoding.BitmapDecoder
import decoding.DecodePaint
import decoding.DecodedImage
import decoding.ExceptionCapturingSource
import decoding.ExifInfo
import decoding.ExifInputStream
import decoding.ExifSupport
import decoding.ResourceInfo

import imaging.LoaderState
import layout.ItemHost

import material.CallbackHolder
import material.EffectNode
import material.FadeQueueState
import material.ItemFilter
import material.RailStateHolder
import material.StateOwner

import motion.RailMotion
import navigation.SuiteStateHolder
import net.CertificateSource
import providers.ValueProvider
import sizing.TargetSize
import storage.TokenAccess
import support.Actions
import targets.ActionTarget
import toggles.ToggleNode
import util.Dimensions

import kotlin.coroutines.resume
import kotlin.enums.EnumEntries
import kotlin.math.roundToInt

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okio.buffer

import java.io.IOException
import java.security.cert.X509Certificate
import java.util.UUID

/**
 * Runs one of several small lambdas, selected by [id], against the captured [receiver].
 */
class CombinedLambda(val receiver: Any?, val id: Int) : () -> Any? {

    /**
     * Fixes the id at 13, so invoking this instance wraps the given value in a new
     * RailStateHolder.
     */
    constructor(value: WideNavigationRailValue, motion: RailMotion) : this(value, 13)

    /**
     * Each call reads receiver again and runs only the branch matching id; ids 0 to 28 are matched
     * explicitly and every other id falls through to the toggle branch at the end.
     */
    override fun invoke(): Any? = when (id) {
        0 -> (receiver as ViewModelStoreOwner).savedStateHandlesVM
        // tryReceive never suspends, and getOrNull turns an empty or closed channel into null
        // instead of throwing.
        1 -> (receiver as Channel<QueuedItem>).tryReceive().getOrNull()
        2 -> (receiver as ValueHost).current
        3 -> {
            (receiver as OnBackPressedCallback).isEnabled = true
            Unit
        }
        4 -> {
            Actions.perform(receiver as ActionTarget)
            Unit
        }
        5 -> (receiver as ValueProvider).provide()
        6 -> (receiver as StateOwner).state.holder.current()
        7 -> {
            val node = receiver as EffectNode
            node.coroutineScope.launch(block = ScopeAction(node, null, 4))
            Unit
        }
        8 -> (receiver as ItemHost).state.source.read()
        9 -> {
            (receiver as CallbackHolder).onInvoke()
            Unit
        }
        10 -> (receiver as xa_2).d
        11 -> {
            val state = receiver as FadeQueueState
            // Only when a current item exists does this prune the matching items and ask the
            // scope's owner, if there is one, to invalidate that scope; otherwise the branch does
            // nothing.
            if (null != state.current) {
                state.items.removeAll(ItemFilter(5))
                val scope = state.scope
                if (scope != null) {
                    scope.owner?.invalidate(scope, null)
                }
            }
            Unit
        }
        // The float comparison is exact, so only a progress of exactly 1.0 reads as Expanded; a
        // partial value such as 0.99 reports Collapsed.
        12 -> if ((receiver as RailStateHolder).progress.value == 1.0f) {
            WideNavigationRailValue.Expanded
        } else {
            WideNavigationRailValue.Collapsed
        }
        13 -> RailStateHolder(receiver as WideNavigationRailValue)
        // Each entry is cast individually, so any certificate that is not X.509 throws
        // ClassCastException partway through the mapping.
        14 -> (receiver as CertificateSource).certificates().map { it as X509Certificate }
        15 -> SuiteStateHolder(receiver as NavigationSuiteScaffoldValue)
        // As with the rail branch, only an exact progress of 1.0 counts as Visible.
        16 -> if ((receiver as SuiteStateHolder).progress.value == 1.0f) {
            NavigationSuiteScaffoldValue.Visible
        } else {
            NavigationSuiteScaffoldValue.Hidden
        }
        17 -> (receiver as LoaderState).config.value
        18 -> TokenAccess(receiver as TokenDatabase_Impl)
        19 -> (receiver as EnumEntries<*>).size
        20 -> {
            val viewModel = receiver as ClaimViewModel
            viewModel.viewModelScope.launch(block = ClaimLoader(viewModel, null, 0))
            Unit
        }
        21 -> {
            val decoder = receiver as BitmapDecoder
            val options = BitmapFactory.Options()
            val decodeOptions = decoder.options
            val input = decoder.source
            // The wrapper records read failures rather than letting BitmapFactory hide them, and
            // the captured exception is rethrown after each pass over the data.
            val safeSource = ExceptionCapturingSource(input.source())
            val source = safeSource.buffer()

            // Read only the bounds first; the full decode follows once sampling is known.
            options.inJustDecodeBounds = true
            // Decoding from a peek consumes nothing, so the EXIF read and the full decode below
            // can each start again from the first byte.
            BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
            safeSource.exception?.let { throw it }
            options.inJustDecodeBounds = false

            val mimeType = options.outMimeType
            // RESPECT_PERFORMANCE reads EXIF only for MIME types listed in ExifSupport, and skips
            // it when the bounds pass found no type.
            val readExif = when (decoder.exifOrientationPolicy) {
                ExifOrientationPolicy.RESPECT_PERFORMANCE ->
                    mimeType != null && ExifSupport.supportedMimeTypes.contains(mimeType)
                ExifOrientationPolicy.IGNORE -> false
                ExifOrientationPolicy.RESPECT_ALL -> true
            }
            val exifInfo = if (readExif) {
                val exif = ExifInterface(ExifInputStream(source.peek().inputStream()))
                val orientation = exif.c()
                // The values 2, 4, 5 and 7 mark a mirrored image; 3 and 4 map to 180 degrees, 5
                // and 8 to 270, 6 and 7 to 90, and anything else to 0. For example, 7 yields both
                // a flip and 90 degrees.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotation = when (exif.c()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ExifInfo(rotation, isFlipped)
            } else {
                ExifInfo.NONE
            }
            val rotationDegrees = exifInfo.rotationDegrees
            val isFlipped = exifInfo.isFlipped
            safeSource.exception?.let { throw it }

            options.inMutable = false
            val colorSpace = decodeOptions.colorSpace
            val context = decodeOptions.context
            val size = decodeOptions.size
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = decodeOptions.premultipliedAlpha

            var config = decodeOptions.config
            // Flipping and rotating are done afterwards by drawing onto a new bitmap, so a missing
            // or HARDWARE config is replaced with ARGB_8888 whenever either one is needed.
            if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is used only when the caller allows it, the config is ARGB_8888 and the
            // image is JPEG, a format that carries no alpha.
            if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            options.inPreferredConfig =
                if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            val metadata = input.metadata()
            // A resource decoded at original size is not sampled; BitmapFactory scales it from the
            // resource's density to the display density instead.
            if (metadata is ResourceInfo && size == TargetSize.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else if (options.outWidth > 0 && options.outHeight > 0) {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // For 90 or 270 degrees the decoded width ends up as the final height, so width
                // and height are swapped before they are compared with the target.
                val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth

                val scale = decodeOptions.scale
                val dstWidth = if (size == TargetSize.ORIGINAL) srcWidth else Dimensions.toPx(size.width, scale)
                val dstHeight = if (size == TargetSize.ORIGINAL) srcHeight else Dimensions.toPx(size.height, scale)

                // highestOneBit rounds each integer ratio down to a power of two, and a source
                // smaller than the target gives a ratio of 0, which is clamped to 1 below. For a
                // 4000x3000 source and a 900x900 target, 4000/900 = 4 stays 4 and 3000/900 = 3
                // becomes 2.
                val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                // FILL takes the smaller sample so the result still covers the target, and FIT
                // takes the larger one so it fits inside. In the example above, FILL gives 2.
                var sampleSize = when (scale) {
                    Scale.FILL -> minOf(widthRatio, heightRatio)
                    Scale.FIT -> maxOf(widthRatio, heightRatio)
                }
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize

                val sample = sampleSize.toDouble()
                val widthScale = dstWidth / (srcWidth / sample)
                val heightScale = dstHeight / (srcHeight / sample)
                // The multiplier finishes what sampling could not. Continuing the example, sample
                // 2 leaves 2000x1500, giving scales of 0.45 and 0.6; FILL takes 0.6, for a
                // 1200x900 result.
                var multiplier = when (scale) {
                    Scale.FILL -> maxOf(widthScale, heightScale)
                    Scale.FIT -> minOf(widthScale, heightScale)
                }
                // When inexact sizes are allowed the image is never enlarged, so a source smaller
                // than the target stays at its sampled size.
                if (decodeOptions.allowInexactSize && multiplier > 1.0) {
                    multiplier = 1.0
                }
                val unscaled = multiplier == 1.0
                options.inScaled = !unscaled
                if (!unscaled) {
                    // Express the scale as a density ratio so BitmapFactory applies it while decoding.
                    if (multiplier > 1.0) {
                        options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                    }
                }
            } else {
                // When the bounds pass gives no positive dimensions, the image is decoded at full
                // size with no scaling.
                options.inSampleSize = 1
                options.inScaled = false
            }

            // use closes the buffered source, and the wrapped source beneath it, once the full
            // decode finishes.
            val decoded = source.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
            safeSource.exception?.let { throw it }
            if (decoded == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            var bitmap: Bitmap = decoded
            // Matching the bitmap's density to the display makes BitmapDrawable draw it at its
            // pixel size instead of rescaling it.
            bitmap.density = context.resources.displayMetrics.densityDpi

            if (isFlipped || rotationDegrees > 0) {
                // The flip is applied before the rotation, both around the center. Rotating a
                // non-square image about its center leaves part of it at negative coordinates, so
                // the mapped bounds are used to shift it back to the origin.
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                // A quarter turn needs a canvas with width and height swapped.
                val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, DecodePaint.paint)
                // The source bitmap is recycled here, so only the transformed copy is used from
                // this point on.
                bitmap.recycle()
                bitmap = transformed
            }

            val drawable = BitmapDrawable(context.resources, bitmap)
            // Any density scaling counts as sampled, including enlargement and the
            // resource-density path, because inScaled is set in both cases.
            val isSampled = options.inSampleSize > 1 || options.inScaled
            DecodedImage(drawable, isSampled)
        }
        22 -> {
            val serializer = receiver as PolymorphicSerializer<*>
            // Builds an open polymorphic descriptor with a fixed serial name and no element
            // descriptors, then ties it to the serializer's base class.
            val descriptor = e5.k(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                arrayOf<SerialDescriptor>(),
                BlockAction(serializer, 25),
            )
            descriptor.withContext(serializer.baseClass)
        }
        23 -> {
            val connection = receiver as Http2Connection
            // A failed ping write fails the whole connection.
            try {
                connection.writer.q(2, 0, false)
            } catch (e: IOException) {
                // The same PROTOCOL_ERROR code is passed twice, with the IOException as the cause.
                val code = ErrorCode.PROTOCOL_ERROR
                connection.close(code, code, e)
            }
            Unit
        }
        24 -> {
            val recomposer = receiver as Recomposer
            // The awaiter is derived while holding stateLock but resumed only after the lock is
            // released, so resumed code never runs under the lock. A state at or below
            // ShuttingDown throws before any awaiter is returned, and a null awaiter means nothing
            // is resumed.
            val continuation = synchronized(recomposer.stateLock) {
                val awaiter = recomposer.deriveStateLocked()
                if (recomposer._state.value <= Recomposer.State.ShuttingDown) {
                    throw CancellationException(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        recomposer.closeCause,
                    )
                }
                awaiter
            }
            continuation?.resume(Unit)
            Unit
        }
        25 -> {
            val owner = receiver as SavedStateRegistryOwner
            owner.lifecycle.addObserver(i6.a_2(owner, 0))
            Unit
        }
        // Ignores the receiver and returns a new random UUID string on every call.
        26 -> UUID.randomUUID().toString()
        27 -> {
            val descriptor = receiver as SerialDescriptorImpl
            descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
        }
        // Returns the captured receiver unchanged.
        28 -> receiver
        else -> {
            val node = receiver as ToggleNode
            // Does not change value directly; it reports the negated value through onValueChange
            // and leaves the update to that callback.
            node.onValueChange(!node.value)
            Unit
        }
    }
}
