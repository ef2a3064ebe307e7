/*
 * Runs one of seven routines chosen by kind, and each routine casts the untyped subject, first,
 * second and third slots to the types it needs, so a caller must fill the slots to match the kind
 * or a ClassCastException follows. Kind 0 starts two header tasks as children of the given scope.
 * Kinds 1 to 3 share one gate for a claim step: while the progress state is true, a valid request
 * pushes a route and advances, and an invalid one hides loading. Kind 4 hooks the splash screen
 * and checks for an app update, kind 5 builds radio options, and every other kind loads Lottie
 * fonts.
 */
package app.async

import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.activity.ActivityCallback
import app.activity.AppUpdateCallback
import app.flow.HeaderStateTask
import app.layout.ContractHeader
import app.text.LayoutState
import synomex.ClaimViewModel
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimDriverInformationType
import lu.pelralio.localmarket.MainActivity
import ui.model.RadioGroupSectionItem

class BackgroundTask(
    val kind: Int,
    val subject: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?
) {
    /**
     * Any kind outside 0 to 5, negative ones included, falls through to the font routine, so kind
     * 9 loads fonts.
     */
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> runContract(scope)
            1 -> runDriverInformation()
            2 -> runCancelDates()
            3 -> runTravelDates()
            4 -> runSplash()
            5 -> runRadioGroup()
            else -> runFonts()
        }
    }

    private suspend fun runContract(scope: CoroutineScope) {
        val header = first as ContractHeader
        val amount = second as CurrencyAmount
        val state = third as LayoutState
        // UNDISPATCHED makes each child run on the current thread up to its first suspension, so
        // the amount task starts before the state task; runContract returns without waiting for
        // either to finish.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            HeaderAmountTask(0, header, amount).run(this)
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            HeaderStateTask(3, header, state).run(this)
        }
    }

    private fun runDriverInformation() {
        val vm = first as ClaimViewModel
        val type = subject as NewClaimDriverInformationType
        val progress = third as State<Boolean>
        val advance = second as (Any?) -> Unit
        // When progress is false nothing happens at all: no route is pushed and loading is not
        // hidden.
        if (progress.value) {
            if (type.isValid(vm.request)) {
                vm.pushRoute(type.summary(vm.request))
                // The route summary is pushed before advancing, so the next step sees the route
                // already on the view model.
                advance.invoke(type.nextStep())
            } else {
                vm.hideLoading()
            }
        }
    }

    private fun runCancelDates() {
        val vm = first as ClaimViewModel
        val type = subject as NewClaimCancelDatesType
        val progress = third as State<Boolean>
        val advance = second as (Any?) -> Unit
        if (progress.value) {
            if (type.isValid(vm.request)) {
                vm.pushRoute(type.summary(vm.request))
                advance.invoke(type.nextStep())
            } else {
                vm.hideLoading()
            }
        }
    }

    private fun runTravelDates() {
        val vm = first as ClaimViewModel
        val type = subject as NewClaimTravelDatesType
        val progress = third as State<Boolean>
        val advance = second as (Any?) -> Unit
        if (progress.value) {
            if (type.isValid(vm.request)) {
                vm.pushRoute(type.summary(vm.request))
                advance.invoke(type.nextStep())
            } else {
                vm.hideLoading()
            }
        }
    }

    private suspend fun runSplash() {
        // The same ref is passed to the splash listener and to the update check, so both work on
        // one shared state.
        val ref = first as MutableState<*>
        val activity = subject as MainActivity
        val splashScreen = activity.splashScreen
        val splashScreenElement = ActivityCallback(ref)
        // The listener is registered before the update check starts.
        splashScreen.componentManager.addListener(splashScreenElement)
        MainActivity.checkForAppUpdate(activity, second as AppUpdateCallback?, ref, third as MutableState<Boolean>)
    }

    private suspend fun runRadioGroup() {
        val options: MutableList<RadioGroupSectionItem> = ArrayList()
        val data = subject as LinkedHashMap<Long, String>
        val defaultKey = first as Long?
        val ref = second as MutableState<RadioGroupSectionItem>
        // A LinkedHashMap keeps insertion order, so the options appear in the map's order; keys
        // are unique, so at most one entry can match defaultKey.
        for (entry in data.entries) {
            val sectionItem = RadioGroupSectionItem(entry.value, key = entry.key)
            // If defaultKey is null or matches no key, ref keeps its previous value.
            if (defaultKey != null && defaultKey == entry.key) ref.value = sectionItem
            options.add(sectionItem)
        }
        val ref2 = third as MutableState<List<RadioGroupSectionItem>>
        // The list is assigned once, after the loop, so observers see only the complete list.
        ref2.value = options
    }

    private fun runFonts() {
        val composition = subject as LottieComposition
        val context = first as Context
        val assetsFolder = second as String?
        val extension = third as String?
        for (font in composition.getFonts().values) {
            // With folder "fonts/", family "Roboto" and extension ".ttf", the path is
            // "fonts/Roboto.ttf".
            val fontPath = "$assetsFolder${font.family}$extension"
            val tf: Typeface
            try {
                tf = Typeface.createFromAsset(context.assets, fontPath)
            } catch (ignored: Exception) {
                // font file missing from the assets; skip it
                continue
            }
            try {
                val style = font.style
                // A style of "Bold Italic" gives BOLD_ITALIC, "Italic" gives ITALIC, and "Regular"
                // gives NORMAL; the check is case-sensitive.
                val italic = style.contains("Italic")
                val bold = style.contains("Bold")
                val finalStyle = if (italic && bold) Typeface.BOLD_ITALIC
                else if (italic) Typeface.ITALIC else if (bold) Typeface.BOLD else Typeface.NORMAL
                // A derived typeface is created only when the loaded face's style differs from the
                // wanted style; otherwise the loaded face is used as it is.
                font.setTypeface(if (tf.style != finalStyle) Typeface.create(tf, finalStyle) else tf)
            } catch (ignored: Exception) {
                // style could not be applied; the font keeps no typeface
            }
        }
    }
}
