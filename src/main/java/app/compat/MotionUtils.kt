/*
 * Serves as the base for values that can be checked against a predicate, and its companion
 * collects several groups of static helpers. The Lottie helpers form one path:
 * rememberLottieComposition and loadComposition both call createCompositionResult, which builds a
 * cache key and passes it to createCompositionTask. That method reuses a task already stored under
 * the key in the shared CompositionCache map before it creates and stores a new loading task.
 * loadComposition then suspends until that task delivers a composition, and loads its images and
 * fonts on the IO dispatcher. The other helpers turn theme attributes into interpolators or ints,
 * extend Compose modifiers, and set zero padding on a PaddingPrinter.
 */
package app.compat

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Path
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import androidx.annotation.AttrRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import app.async.BackgroundTask
import app.auth.SuspendTask
import app.graphics.PathSegment
import app.lottie.CompositionCache
import app.lottie.CompositionLoader
import app.lottie.LottieComposition
import app.lottie.LottieListener
import app.lottie.LottieTask
import app.lottie.compose.CompositionEffect
import app.lottie.compose.CompositionResult
import app.lottie.compose.CompositionSpec
import app.lottie.model.CompositionRegistry
import app.time.PaddingPrinter
import app.util.UiHelpers
import claims.ui.AbstractDecoder
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.datetime.format.Padding

/**
 * Subclasses hold one value, and validate returns either the same object or another MotionUtils
 * depending on the predicate, so validate calls can be chained.
 */
abstract class MotionUtils {

    abstract fun getValue(): Any?

    abstract fun validate(
        s: String,
        function: (Any) -> Boolean
    ): MotionUtils

    companion object {

        @JvmStatic
        @Composable
        fun androidx.compose.ui.Modifier.drawCanvas(onDraw: DrawScope.() -> Unit) {
            // The receiver modifier chain is applied to a Spacer and onDraw runs behind its
            // content, so the canvas is only as large as that chain makes the Spacer.
            Spacer(modifier = drawBehind(onDraw))
        }

        @JvmStatic
        fun androidx.compose.ui.Modifier.withShape(
            shape: androidx.compose.ui.graphics.Shape
        ): androidx.compose.ui.Modifier {
            // Clips the layer's content to the given shape.
            return graphicsLayer(shape = shape, clip = true)
        }

        @JvmStatic
        fun androidx.compose.ui.Modifier.withDefaultLayer(): androidx.compose.ui.Modifier {
            // With no shape given, graphicsLayer uses its default rectangle shape, so this clips
            // content to the layout bounds.
            return graphicsLayer(clip = true)
        }

        @JvmStatic
        @Composable
        fun rememberLottieComposition(
            spec: CompositionSpec
        ): CompositionResult {
            // The effect's retry callback always answers false, whatever the attempt count and
            // error.
            val effectSpec: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
            val context = LocalContext.current
            // Keyed on spec, so a new spec starts again from an empty CompositionResult while the
            // effect fills in the new one.
            val state = remember(spec) { mutableStateOf(CompositionResult()) }
            val currentContext = remember(spec, "__LottieInternalDefaultCacheKey__") {
                createCompositionResult(context, spec, "__LottieInternalDefaultCacheKey__")
            }
            // Restarts whenever spec changes. The CompositionEffect writes its outcome into state,
            // and reading state.value below makes the caller recompose when that happens.
            LaunchedEffect(
                spec,
                "__LottieInternalDefaultCacheKey__",
                CompositionEffect(effectSpec, context, spec, state)
            )
            return state.value
        }

        @JvmStatic
        fun createCompositionResult(context: Context, spec: CompositionSpec, cacheKey: String?): LottieTask<LottieComposition> {
            // Only the sentinel key is replaced by a derived key. Any other key, including null,
            // is used as given below.
            if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                // The default key depends on the raw resource and the current night mode.
                val resId = spec.rawResId
                val cache = CompositionCache.instance
                var resourceCacheKey = "rawRes"
                // For example, raw resource 42 gives "rawRes_day_42" in day mode and
                // "rawRes_night_42" in night mode, so each mode keeps its own cached task.
                resourceCacheKey += if ((context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    "_night_"
                } else {
                    "_day_"
                }
                resourceCacheKey += resId.toString()
                // The registry lookup and the task cache both use the same derived key.
                return createCompositionTask(
                    cache,
                    resourceCacheKey,
                    { CompositionRegistry.instance.get(resourceCacheKey) },
                    CompositionLoader(
                        WeakReference(context),
                        context.getApplicationContext(),
                        resId,
                        resourceCacheKey
                    )
                )
            }

            val resId = spec.rawResId
            val cache = CompositionCache.instance
            val resourceCacheKey = cacheKey
            // With a null key the registry lookup is skipped, and createCompositionTask caches
            // nothing, so every such call starts a fresh load.
            return createCompositionTask(
                cache,
                resourceCacheKey,
                { if (cacheKey == null) null else CompositionRegistry.instance.get(cacheKey) },
                CompositionLoader(
                    WeakReference(context),
                    context.getApplicationContext(),
                    resId,
                    cacheKey
                )
            )
        }

        private fun createCompositionTask(
            cache: HashMap<String, LottieTask<LottieComposition>>,
            cacheKey: String?,
            getCachedComposition: () -> LottieComposition?,
            loader: CompositionLoader
        ): LottieTask<LottieComposition> {
            var task: LottieTask<LottieComposition>? = null
            // A composition already held in the registry is wrapped in a task, but a task cached
            // under the same key takes precedence over it.
            val cachedComposition = getCachedComposition()
            if (cachedComposition != null) {
                task = LottieTask(cachedComposition)
            }
            if (cacheKey != null && cache.containsKey(cacheKey)) {
                task = cache[cacheKey]
            }
            if (task != null) {
                return task
            }

            // Nothing could be reused, so a new task is built around the loader.
            task = LottieTask(loader)
            if (cacheKey != null) {
                // The success and failure listeners share this flag. The task is cached only if
                // the flag is still false after both listeners are attached.
                val isPresent = AtomicBoolean(false)
                task.addListener(LottieListener(cacheKey, isPresent, 0))
                task.addFailureListener(LottieListener(cacheKey, isPresent, 1))
                if (!isPresent.get()) {
                    cache.put(cacheKey, task)
                    // The trim starts only when the cache goes from empty to one entry, not on
                    // later additions.
                    if (cache.size == 1) {
                        CompositionCache.startTrim()
                    }
                }
            }

            return task
        }

        @JvmStatic
        suspend fun loadComposition(
            context: Context,
            spec: CompositionSpec,
            intArrayName: String?,
            floatArrayName: String?,
            intArrayArrayName: String?,
            cacheKey: String?
        ): LottieComposition? {
            // Reuses or starts the same cached task that rememberLottieComposition uses for the
            // given key.
            val task = createCompositionResult(context, spec, cacheKey)
            // Suspends until the task's success listener resumes with the composition. A failure
            // is rethrown here as the task's exception.
            val result = suspendCancellableCoroutine<LottieComposition> { continuation ->
                task.addListener { continuation.resume(it) }
                task.addFailureListener { continuation.resumeWithException(it) }
            }
            val res = result.images
            // Image loading is skipped when the composition has no images; intArrayName is passed
            // on to that job.
            if (res.isNotEmpty()) {
                withContext(Dispatchers.IO, SuspendTask(result, context, intArrayName))
            }
            val fonts = result.fonts
            // Fonts are likewise loaded only when present, with floatArrayName and
            // intArrayArrayName passed on to that job.
            if (fonts.isNotEmpty()) {
                withContext(
                    Dispatchers.IO,
                    BackgroundTask(
                        result,
                        context,
                        floatArrayName,
                        intArrayArrayName
                    )
                )
            }
            return result
        }

        @JvmStatic
        fun isFunctionCall(value: String, functionName: String): Boolean {
            // For example, "path(M0,0 L1,1)" with "path" gives true, while "path M0,0" or
            // "cubic-bezier(0,0,1,1" gives false. The text inside the parentheses is not checked.
            return value.startsWith("$functionName(") && value.endsWith(")")
        }

        @JvmStatic
        fun resolveEasingInterpolator(
            context: Context,
            easingThemeAttr: Int,
            fallback: TimeInterpolator
        ): TimeInterpolator {
            val easingTypedValue = TypedValue()
            // Returns the fallback when the theme does not define the attribute. References are
            // followed, so an attribute that points at another resource is resolved first.
            if (!context.getTheme().resolveAttribute(easingThemeAttr, easingTypedValue, true)) {
                return fallback
            }

            // Any resolved value that is not a string, such as a number or a color, fails here
            // with IllegalArgumentException.
            require(easingTypedValue.type == TypedValue.TYPE_STRING) { "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes." }

            val easingContent = easingTypedValue.string.toString()
            if (isFunctionCall(easingContent, "cubic-bezier") || isFunctionCall(easingContent, "path")) {
                if (isFunctionCall(easingContent, "cubic-bezier")) {
                    // Takes the text between "cubic-bezier(" and the final ")". For example,
                    // "cubic-bezier(0.4,0,0.2,1)" gives "0.4,0,0.2,1", which splits into four
                    // parts; trailing empty parts left by a final comma are dropped.
                    val controls = easingContent.substring(
                        "cubic-bezier".length + 1,
                        easingContent.length - 1
                    )
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    require(controls.size == 4) { "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controls.size }

                    val x1: Float = parseControlPoint(controls, 0)
                    val y1: Float = parseControlPoint(controls, 1)
                    val x2: Float = parseControlPoint(controls, 2)
                    val y2: Float = parseControlPoint(controls, 3)
                    // The four numbers are x1, y1, x2 and y2 of a cubic curve running from (0,0)
                    // to (1,1).
                    return PathInterpolator(x1, y1, x2, y2)
                }
                if (!isFunctionCall(easingContent, "path")) {
                    throw IllegalArgumentException("Invalid motion easing type: $easingContent")
                }
                // Everything between "path(" and the final ")" is taken as path data.
                val pathData = easingContent.substring(
                    "path".length + 1,
                    easingContent.length - 1
                )
                val path = Path()
                val nodes = AbstractDecoder.parsePathData(pathData)
                // Any parse failure is wrapped together with the path data, so the message shows
                // which string was bad.
                try {
                    PathSegment.appendToPath(nodes, path)
                } catch (e: RuntimeException) {
                    throw RuntimeException("Error in parsing $pathData", e)
                }
                return PathInterpolator(path)
            }

            // Any other string is treated as an interpolator resource and loaded by its resource
            // id.
            return AnimationUtils.loadInterpolator(context, easingTypedValue.resourceId)
        }

        @JvmStatic
        fun parseControlPoint(
            controls: Array<String>,
            index: Int
        ): Float {
            // A part that is not a number makes toFloat throw NumberFormatException.
            val value = controls[index].toFloat()
            // Both ends of the range are allowed: 0 and 1 pass, while 1.2 or -0.1 throw
            // IllegalArgumentException.
            require(!(value < 0f || value > 1.0f)) { "Motion easing control point value must be between 0 and 1; instead got: $value" }
            return value
        }

        @JvmStatic
        fun resolveIntOrDefault(
            context: Context,
            @AttrRes attr: Int,
            defaultValue: Int
        ): Int {
            val resolvedTypedValue = UiHelpers.resolveThemeAttribute(context, attr)

            // Only a decimal integer value is returned. A missing attribute or any other type,
            // including a hex integer, yields defaultValue.
            return if (resolvedTypedValue != null && resolvedTypedValue.type == TypedValue.TYPE_INT_DEC) {
                resolvedTypedValue.data
            } else {
                defaultValue
            }
        }

        @JvmStatic
        fun formatValueMessage(value: Any, message: String): String {
            // For example, value 5 and message "Timeout" give "Timeout value: 5".
            return "$message value: $value"
        }

        @JvmStatic
        fun applyZeroPaddingFirst(printer: PaddingPrinter) {
            // Each of the three padding helpers sets zero padding on one field of the printer:
            // hours here, then minutes and seconds.
            printer.padHours(Padding.ZERO)
        }

        @JvmStatic
        fun applyZeroPaddingSecond(printer: PaddingPrinter) {
            printer.padMinutes(Padding.ZERO)
        }

        @JvmStatic
        fun applyZeroPaddingThird(printer: PaddingPrinter) {
            printer.padSeconds(Padding.ZERO)
        }
    }

}
