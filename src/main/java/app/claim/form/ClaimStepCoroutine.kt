/*
 * Runs one of three suspend steps, with the case fixed by the public constructor that built the
 * object. Cases 0 and 1 seed form state from the ClaimViewModel request, either the vehicle-damage
 * item list or the other-insurance radio choice. When the enabled state reads true, they check the
 * step with isValid, then either push its summary route and pass the next step to the callback, or
 * hide loading. Once the transition's current value matches its target, case 2 passes each listed
 * entry to the navigator and clears map slots whose key differs from the target entry's w.
 */
package app.claim.form

import android.content.Context
import ui.model.RadioGroupSectionItem
import synomex.ClaimViewModel
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType

/**
 * Each public constructor stores its arguments in these generic fields in its own order, so invoke
 * casts them back per case. For example, owner holds the item list in case 0, the insurance type
 * in case 1 and the transition in case 2.
 */
class ClaimStepCoroutine private constructor(
    val owner: Any?,
    val scope: Any?,
    val item: Any?,
    val context: Any?,
    val callback: Any?,
    val state: i1.c3_2<*>,
    val caseIndex: Int
) : suspend (mj.e0_2) -> Unit {

    constructor(
        items: s1.o_2<*>,
        viewModel: ClaimViewModel,
        type: NewClaimVehicleDamageType,
        context: Context,
        onNext: kotlin.jvm.functions.Function1<*, *>,
        enabled: i1.c3_2<*>
    ) : this(items, viewModel, type, context, onNext, enabled, 0)

    constructor(
        viewModel: ClaimViewModel,
        context: Context,
        type: NewClaimInsuranceType,
        onNext: kotlin.jvm.functions.Function1<*, *>,
        selection: i1.g1_2<*>,
        enabled: i1.c3_2<*>
    ) : this(type, viewModel, selection, context, onNext, enabled, 1)

    constructor(
        transition: x.m1_2<*>,
        controller: v5.a0_2,
        entry: v5.i,
        progressMap: u.h0_2<*>,
        entries: i1.c3_2<*>,
        navigator: w5.i
    ) : this(transition, controller, entry, progressMap, navigator, entries, 2)

    override suspend fun invoke(p1: mj.e0_2) {
        when (caseIndex) {
            0 -> {
                val nc = item as NewClaimVehicleDamageType
                val viewModel = scope as ClaimViewModel

                // Adds request.selectedItems to the owner list, or an empty list when they are
                // null; this runs even when the step is disabled.
                val selected = viewModel.request.selectedItems
                (owner as s1.o_2<Any?>).addAll(selected ?: kotlin.collections.emptyList())

                if (state.value as Boolean) {
                    val req = viewModel.request
                    val valid = nc.isValid(req)
                    if (valid) {
                        // The summary route is pushed before the callback gets nextStep, and both
                        // are built from viewModel.request as it stands here.
                        viewModel.pushRoute(nc.summary(viewModel.request, context as Context))
                        (callback as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(nc.nextStep(viewModel.request))
                    } else {
                        viewModel.hideLoading()
                    }
                }
            }
            1 -> {
                val selection = item as i1.g1_2<Any?>
                val insuranceType = owner as NewClaimInsuranceType
                val ctx = context as Context
                val viewModel = scope as ClaimViewModel

                // If haveOtherInsurance is true, the yes option is selected with key 0L, and if
                // false, the no option with key 1L. A null value, or no otherInsurance at all,
                // leaves the selection unchanged.
                val hasOther = viewModel.request.otherInsurance?.haveOtherInsurance == true

                if (hasOther) {
                    val yesLabel = ctx.getString(lu.pelralio.localmarket.R.string.claim_form_yes)
                    selection.value = RadioGroupSectionItem(yesLabel, null, null, null, 0L, 14)
                } else {
                    val hasNoOther = viewModel.request.otherInsurance?.haveOtherInsurance == false

                    if (hasNoOther) {
                        val noLabel = ctx.getString(lu.pelralio.localmarket.R.string.claim_form_no)
                        selection.value = RadioGroupSectionItem(noLabel, null, null, null, 1L, 14)
                    }
                }

                if (state.value as Boolean) {
                    val req = viewModel.request
                    val valid = insuranceType.isValid(req)
                    if (valid) {
                        viewModel.pushRoute(insuranceType.summary(viewModel.request, ctx))
                        (callback as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(insuranceType.nextStep())
                    } else {
                        viewModel.hideLoading()
                    }
                }
            }
            else -> {
                val transition = owner as x.m1_2<*>
                val current = transition.a.t()
                val target = transition.d
                // Proceeds only when a.t() equals the target's value and either the controller's
                // b.f.q() gives null or the target equals the stored entry.
                if (current == target.value
                    && (((scope as v5.a0_2).b.f.q() as v5.i?) == null || target.value == (item as v5.i?))
                ) {
                    val entries = state.value as List<*>
                    val navigator = callback as w5.i
                    for (entry in entries) {
                        navigator.b().c(entry as v5.i)
                    }
                    // Remove every key of the map that differs from the target entry's id
                    run {
                        val elementList = context as u.h0_2<*>
                        val elements = elementList.a
                        // last is the final word index scanned, two below the array size: a 3-word
                        // array scans indexes 0 and 1, and a 1-word array scans nothing.
                        val last = elements.size - 2
                        if (last >= 0) {
                            var index = 0
                            while (true) {
                                val slotBase = index shl 3
                                var bitMask = elements[index]
                                val invSet = (bitMask.inv() shl 7) and bitMask and -9187201950435737472L
                                if (invSet != -9187201950435737472L) {
                                    // Words before last read 8 slots and the last word reads 7.
                                    // With last 2, index 0 gives (-2).inv() = 1, ushr 31 = 0, so 8
                                    // slots; index == last gives (0).inv() = -1, ushr 31 = 1, so
                                    // 7.
                                    val slots = 8 - (((index - last).inv()) ushr 31)
                                    for (bitIndex in 0..<slots) {
                                        val byte = bitMask and 255L
                                        // Only a slot byte below 128 is compared; the 254 written
                                        // on removal is skipped on later passes.
                                        if (byte < 128L) {
                                            val slotIndex = slotBase + bitIndex
                                            val e = elementList.b[slotIndex]
                                            val progress = elementList.c[slotIndex]
                                            val key = (target.value as v5.i).w
                                            if ((e as kotlin.String?) != key) {
                                                // Removal lowers e, writes 254 into the slot's byte
                                                // and nulls the key, while c keeps its value. For
                                                // slotIndex 10, group is 1 and shiftBit is 16, so
                                                // bits 16 to 23 of word 1 are replaced.
                                                elementList.e--
                                                val control = elementList.a
                                                val capacity = elementList.d
                                                val group = slotIndex shr 3
                                                val shiftBit = (slotIndex and 7) shl 3
                                                val updated = (control[group] and (255L shl shiftBit).inv()) or (254L shl shiftBit)
                                                control[group] = updated
                                                // The updated word is also stored at a second index
                                                // derived from capacity: with capacity 15 and
                                                // slotIndex 10, ((3 and 15) + 7) shr 3 = 1, which is
                                                // the same word.
                                                control[(((slotIndex - 7) and capacity) + (capacity and 7)) shr 3] = updated
                                                elementList.b[slotIndex] = null
                                            }
                                        }
                                        bitMask = bitMask shr 8
                                    }
                                    if (slots != 8) {
                                        break
                                    }
                                }
                                if (index == last) {
                                    break
                                }
                                index += 1
                            }
                        }
                    }
                }
            }
        }
    }
}
