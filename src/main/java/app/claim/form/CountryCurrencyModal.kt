/*
 * Builds one of four picker bodies by caseIndex: case 1 passes currencyState's value as a Currency
 * to CurrencyPicker, and the others pass it as a Country to CountryPicker. Each case keeps two
 * objects through p2.L and p2.k0. One is a SubmitLauncher over scope, selectionListener and
 * countryState, tagged with the same caseIndex; the other is a setter over currencyState. A new
 * object is made only when its inputs report a change or L returns i1.o_2.a.
 */
package app.claim.form

import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.Currency

class CountryCurrencyModal(val scope: mj.e0_2, val selectionListener: d1.xa_2, val countryState: i1.g1_2<kotlin.Any?>, val currencyState: i1.g1_2<kotlin.Any?>, val caseIndex: Int) : kotlin.jvm.functions.Function3<f0.s_2, i1.t_2, kotlin.Int, kotlin.Unit> {

    override fun invoke(p1: f0.s_2, p2: i1.t_2, p3: kotlin.Int) {
        when (caseIndex) {
            0 -> {
                if (p2.Q(p3 and 1, (p3 and 0x11) != 16)) {
                    // Even in the Country cases the shown selection comes from currencyState;
                    // countryState reaches only the SubmitLauncher.
                    val selected = currencyState.value as Country?

                    // The cached launcher is rebuilt when the scope, the listener or the state changes
                    val launcherChanged = p2.h(scope) or p2.f(selectionListener) or p2.f(countryState)
                    var launcher = p2.L()
                    // The Boolean or does not short-circuit, so h and both f calls run on every
                    // pass even when an earlier one is true.
                    if (launcherChanged || launcher === i1.o_2.a) {
                        launcher = SubmitLauncher(scope, selectionListener, countryState, 0)
                        p2.k0(launcher)
                    }
                    // The cast needs SubmitLauncher to be a no-argument function; any other type
                    // fails here.
                    val onSubmit = launcher as () -> kotlin.Unit

                    // The setter depends only on currencyState, so a change to scope or the
                    // listener rebuilds the launcher but keeps the setter.
                    val setterChanged = p2.f(currencyState)
                    var setter = p2.L()
                    if (setterChanged || setter === i1.o_2.a) {
                        // The setter type and its number differ per case: b0.l2_2 with 15 here,
                        // StateSetter with 13 and 15 in cases 1 and 2, and ValueSetter with 0 in
                        // case 3.
                        setter = b0.l2_2(currencyState, 15)
                        p2.k0(setter)
                    }

                    app.ui.compose.CountryPicker(null, selected, onSubmit, setter as (kotlin.Any?) -> kotlin.Unit, p2, 0)
                } else {
                    p2.T()
                }
            }
            1 -> {
                if (p2.Q(p3 and 1, (p3 and 0x11) != 16)) {
                    // Here the stored value must be a Currency or null, or the cast throws.
                    val selected = currencyState.value as Currency?

                    val launcherChanged = p2.h(scope) or p2.f(selectionListener) or p2.f(countryState)
                    var launcher = p2.L()
                    if (launcherChanged || launcher === i1.o_2.a) {
                        launcher = SubmitLauncher(scope, selectionListener, countryState, 1)
                        p2.k0(launcher)
                    }
                    val onSubmit = launcher as () -> kotlin.Unit

                    val setterChanged = p2.f(currencyState)
                    var setter = p2.L()
                    if (setterChanged || setter === i1.o_2.a) {
                        setter = app.claim.flow.StateSetter(currencyState, 13)
                        p2.k0(setter)
                    }

                    app.ui.compose.CurrencyPicker(null, selected, onSubmit, setter as (kotlin.Any?) -> kotlin.Unit, p2, 0)
                } else {
                    p2.T()
                }
            }
            2 -> {
                if (p2.Q(p3 and 1, (p3 and 0x11) != 16)) {
                    val selected = currencyState.value as Country?

                    val launcherChanged = p2.h(scope) or p2.f(selectionListener) or p2.f(countryState)
                    var launcher = p2.L()
                    if (launcherChanged || launcher === i1.o_2.a) {
                        launcher = SubmitLauncher(scope, selectionListener, countryState, 2)
                        p2.k0(launcher)
                    }
                    val onSubmit = launcher as () -> kotlin.Unit

                    val setterChanged = p2.f(currencyState)
                    var setter = p2.L()
                    if (setterChanged || setter === i1.o_2.a) {
                        setter = app.claim.flow.StateSetter(currencyState, 15)
                        p2.k0(setter)
                    }

                    app.ui.compose.CountryPicker(null, selected, onSubmit, setter as (kotlin.Any?) -> kotlin.Unit, p2, 0)
                } else {
                    p2.T()
                }
            }
            else -> {
                if (p2.Q(p3 and 1, (p3 and 0x11) != 16)) {
                    val selected = currencyState.value as Country?

                    val launcherChanged = p2.h(scope) or p2.f(selectionListener) or p2.f(countryState)
                    var launcher = p2.L()
                    if (launcherChanged || launcher === i1.o_2.a) {
                        // Case 3 tags its launcher with 3, so SubmitLauncher gets a distinct index
                        // in each case.
                        launcher = SubmitLauncher(scope, selectionListener, countryState, 3)
                        p2.k0(launcher)
                    }
                    val onSubmit = launcher as () -> kotlin.Unit

                    val setterChanged = p2.f(currencyState)
                    var setter = p2.L()
                    if (setterChanged || setter === i1.o_2.a) {
                        setter = app.registration.ValueSetter(currencyState, 0)
                        p2.k0(setter)
                    }

                    app.ui.compose.CountryPicker(null, selected, onSubmit, setter as (kotlin.Any?) -> kotlin.Unit, p2, 0)
                } else {
                    p2.T()
                }
            }
        }
    }
}
