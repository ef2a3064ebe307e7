/*
 * Runs one of thirteen screen callbacks on demand: five untyped slots are filled at construction
 * and `invoke` casts them to whatever types the branch picked by `caseId` expects. The secondary
 * constructors reorder their arguments into those slots and fix `caseId` for the update-check and
 * advisors callers. Several branches advance a claim wizard in the same order: update the
 * `ClaimViewModel` request, push a summary route, then pass the next step to a callback. Other
 * branches format or pick dates, validate an expense entry, start an app update check, or close a
 * dialog through coroutines.
 */
package app.ui

import android.content.Context
import app.activity.ActivityComponent
import app.advisors3.AdvisorsViewModel
import app.advisors3.LoadAdvisorsBlock
import app.attachments.SuspendActionLambda
import app.coroutines.CoroutineBuilders
import app.coroutines.CoroutineScope
import app.steps.StepContext
import app.text.FieldHolder
import app.time.ClaimFormData
import app.ui.lambdas2.BooleanState
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.MutableState
import app.ui2.DateInputFormat
import app.ui2.DateParser
import app.vehicle.VehicleDamageInfo
import claim.model.ClaimStolenItem
import synomex.ClaimViewModel
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType
import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import lu.pelralio.localmarket.MainActivity

// Shared callback for several screens; caseId selects which one runs.
class ClaimStepLambda(
    public val caseId: Int,
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val fourth: Any?,
    public val fifth: Any?,
    marker: Boolean
) : Function0<Any?> {
    /**
     * The parameter list puts fifth before fourth. For example, ClaimStepLambda(a, b, c, x, y, 3)
     * stores fifth = x and fourth = y, so callers must follow this order and not the primary one.
     */
    public constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fifth: Any?,
        fourth: Any?,
        caseId: Int
    ) : this(caseId, first, second, third, fourth, fifth, false)

    /**
     * Fixes caseId to 9 and remaps the arguments: the MainActivity goes to first, the
     * ActivityComponent to second, showUpdateDialog to third, participantPreselect to fourth and
     * updateAvailable to fifth, which is the layout branch 9 casts back.
     */
    public constructor(
        participantPreselect: MutableState<Boolean>,
        itemList: MainActivity,
        accountWithMissingDefaultProfile: ActivityComponent,
        showUpdateDialog: MutableState<*>,
        updateAvailable: MutableState<*>
    ) : this(9, itemList, accountWithMissingDefaultProfile, showUpdateDialog, participantPreselect, updateAvailable, false)

    /**
     * Fixes caseId to 12, which no branch names, so the else branch runs; dialogProperties is
     * stored in third and showDialog in fourth, swapping their parameter order.
     */
    public constructor(
        advisorsViewModel: AdvisorsViewModel,
        coroutineScope: CoroutineScope,
        showDialog: MutableState<Boolean>,
        dialogProperties: DialogProperties,
        onDismiss: Function0<Unit>
    ) : this(12, advisorsViewModel, coroutineScope, dialogProperties, showDialog, onDismiss, false)

    /**
     * Slots are cast only here, so a slot holding the wrong type fails with ClassCastException
     * when the callback runs, not when it is built; cases 0 and 1 return a value, every other
     * branch returns Unit.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val itemDateFormatter = first as TextFormatter
                val dateParser = second as DateParser
                val dateInputFormat = third as DateInputFormat
                val dateString = fourth as MutableState<FieldHolder>
                val dateFormattingLocale = fifth as Locale
                // An empty field gives empty text without parsing; otherwise the text is parsed
                // with the input pattern and locale and formatted again for display with the same
                // locale.
                ComposerUtils.toText(
                    if (dateString.value.textField.text.isNotEmpty()) {
                        itemDateFormatter.format(dateParser.parse(dateString.value.textField.text, dateInputFormat.pattern, dateFormattingLocale), dateFormattingLocale)
                    } else {
                        ""
                    }
                )
            }

            1 -> {
                val findLargestAvailableDateRangeOrNull = first as Long?
                val retVal = second as Long?
                val quoteFieldName = third as IntRange
                val inputFormat = fourth as DateFormatter
                val objectFormattingLocale = fifth as Locale
                // Builds a fresh DatePickerState on each call from the two nullable Long slots,
                // the IntRange, the formatter and the locale.
                DatePickerState(findLargestAvailableDateRangeOrNull, retVal, quoteFieldName, 0, inputFormat, objectFormattingLocale)
            }

            2 -> {
                val today = first as FieldHolder
                val onDateSelected = second as Function1<String, Unit>
                val invoke = third as CoroutineScope
                val drag = fourth as Function0<Unit>
                val InputPhaseFlag = fifth as DialogProperties
                // Only non-empty text reaches onDateSelected; with an empty field the callback is
                // skipped, but the coroutine below still starts.
                if (today.textField.text.isNotEmpty()) {
                    onDateSelected.invoke(today.textField.text)
                }

                // The drag callback is handed to CompletionLambda, which is registered to run when
                // the launched SwitchSuspendLambda job completes, not right away.
                CoroutineBuilders.launch(invoke, null, null, SwitchSuspendLambda(InputPhaseFlag, null, 15), 3)
                    .invokeOnCompletion(CompletionLambda(InputPhaseFlag, drag, 3))
                Unit
            }

            3 -> {
                val vehicleDamageInfo = first as ClaimViewModel
                val nextStep = second as NewClaimVehicleDamageType
                val activityType = third as VehicleDamageInfo
                val context = fifth as Context
                val darkMode = fourth as Function1<Any?, Unit>
                // The request is replaced first, so summary and nextStep both read the request
                // that already holds activityType; calling them earlier would build from the old
                // request.
                vehicleDamageInfo.setRequest(nextStep.addResult(vehicleDamageInfo.request, activityType))
                vehicleDamageInfo.pushRoute(nextStep.summary(vehicleDamageInfo.request, context))
                darkMode.invoke(nextStep.nextStep(vehicleDamageInfo.request))
                Unit
            }

            4 -> {
                val event = first as ClaimViewModel
                val eventTitle = second as NewClaimAddDocumentsType
                val eventSubtitle = third as Function1<Any?, Unit>
                val selectedUri = fourth as MutableState<List<*>>
                val buttonText = fifth as BooleanState
                // Stores the selected list in the request, replaces the view model's items with
                // the same list and builds the summary from that list, not from the request; the
                // next step depends on buttonText's value cast to StepContext.
                event.setRequest(eventTitle.addResult(event.request, selectedUri.value))
                event.replaceItems(selectedUri.value)
                event.pushRoute(eventTitle.summary(selectedUri.value))
                eventSubtitle.invoke(eventTitle.nextStep(buttonText.value as StepContext))
                Unit
            }

            5 -> {
                val uploadError = first as ClaimViewModel
                val nextStep = second as NewClaimAddDocumentsType
                val selectedFiles = third as Function1<Any?, Unit>
                val eventTitle = fifth as BooleanState
                val eventSubtitle = fourth as BooleanState
                // Leaves the request unchanged: the summary and the item list come from the fifth
                // slot's value cast to List, and the fourth slot's value is cast to StepContext
                // for nextStep.
                uploadError.pushRoute(nextStep.summary(eventTitle.value as List<*>))
                uploadError.replaceItems(eventTitle.value as List<*>)
                selectedFiles.invoke(nextStep.nextStep(eventSubtitle.value as StepContext))
                Unit
            }

            6 -> {
                val individualCarIdentification = first as Ref.ObjectRef<*>
                val uploadError = second as ClaimViewModel
                val nextStep = third as NewClaimDeviceListType
                val selectedFiles = fifth as Function1<Any?, Unit>
                val eventTitle = fourth as MutableState<Boolean>
                // A non-empty list clears the error flag, saves the list in the request, pushes
                // its summary and moves on; an empty list only sets the flag to true and stays on
                // this step. A null element throws when cast to Collection.
                if ((individualCarIdentification.element as Collection<*>).isNotEmpty()) {
                    eventTitle.value = false
                    uploadError.setRequest(nextStep.addResult(uploadError.request, individualCarIdentification.element as List<*>))
                    uploadError.pushRoute(nextStep.summary(uploadError.request))
                    selectedFiles.invoke(nextStep.nextStep())
                } else {
                    eventTitle.value = true
                }
                Unit
            }

            7 -> {
                val individualCarIdentification = first as Ref.ObjectRef<*>
                val uploadError = second as ClaimViewModel
                val nextStep = third as NewClaimExpenseListType
                val selectedFiles = fifth as Function1<Any?, Unit>
                val eventTitle = fourth as MutableState<Boolean>
                // Same flow as case 6, using NewClaimExpenseListType for the result, summary and
                // next step.
                if ((individualCarIdentification.element as Collection<*>).isNotEmpty()) {
                    eventTitle.value = false
                    uploadError.setRequest(nextStep.addResult(uploadError.request, individualCarIdentification.element as List<*>))
                    uploadError.pushRoute(nextStep.summary(uploadError.request))
                    selectedFiles.invoke(nextStep.nextStep())
                } else {
                    eventTitle.value = true
                }
                Unit
            }

            8 -> {
                val individualCarIdentification = first as Ref.ObjectRef<*>
                val uploadError = second as ClaimViewModel
                val nextStep = third as NewClaimParticipantListType
                val selectedFiles = fifth as Function1<Any?, Unit>
                val eventTitle = fourth as MutableState<Boolean>
                // Same flow as case 6, using NewClaimParticipantListType for the result, summary
                // and next step.
                if ((individualCarIdentification.element as Collection<*>).isNotEmpty()) {
                    eventTitle.value = false
                    uploadError.setRequest(nextStep.addResult(uploadError.request, individualCarIdentification.element as List<*>))
                    uploadError.pushRoute(nextStep.summary(uploadError.request))
                    selectedFiles.invoke(nextStep.nextStep())
                } else {
                    eventTitle.value = true
                }
                Unit
            }

            9 -> {
                val participantPreselect = fourth as MutableState<Boolean>
                val accountWithMissingDefaultProfile = first as MainActivity
                val showUpdateDialog = second as ActivityComponent
                val updateAvailable = third as MutableState<*>
                val pendingUpdate = fifth as MutableState<*>
                val i = MainActivity.startupCode
                // participantPreselect is set to false before checkForAppUpdate runs, so it is
                // already false during the check.
                participantPreselect.value = false
                MainActivity.checkForAppUpdate(accountWithMissingDefaultProfile, showUpdateDialog, updateAvailable, pendingUpdate)
                Unit
            }

            10 -> {
                val typeOfTheExpense = first as FieldHolder
                val currentDatePickerSelectedDate = second as ClaimFormData?
                val addExpense = third as Function1<ClaimStolenItem, Unit>
                val amount = fourth as MutableState<FieldHolder>
                val invalidInput = fifth as MutableState<Boolean>
                // Entry is rejected if the trimmed description is empty, the amount is empty or no
                // date is chosen; the amount is not trimmed, so " 5" passes here and then fails
                // toLong below.
                if (typeOfTheExpense.textField.text.trim().isEmpty() || amount.value.textField.text.isEmpty() || currentDatePickerSelectedDate == null) {
                    invalidInput.value = true
                } else {
                    invalidInput.value = false
                    try {
                        val it = typeOfTheExpense.textField.text
                        // The date is stored in the form ClaimFormData's toString returns; both
                        // ids stay null.
                        val it2 = currentDatePickerSelectedDate.toString()
                        // "120" becomes a price of 120, while "12.5" or "abc" throws
                        // NumberFormatException, which sets invalidInput and adds no item.
                        val it3 = amount.value.textField.text.toLong()
                        val buttonText = ClaimStolenItem()
                        buttonText.claimRequestId =  null
                        buttonText.claimStolenItemId = null
                        buttonText.itemDescription = it
                        buttonText.purchasingDate = it2
                        buttonText.purchasingPrice = it3
                        addExpense.invoke(buttonText)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        invalidInput.value = true
                    }
                }
                Unit
            }

            11 -> {
                val timeState = first as TimeSelection
                val datePickerState = second as DatePickerState
                val currentDatePickerSelectedDate = third as Function1<ClaimFormData, Unit>
                val selectableDates = fourth as MutableState<Boolean>
                val calendar = fifth as MutableState<Calendar>
                // The fourth slot's flag is set to false before the selection is applied.
                selectableDates.value = false
                // The calendar is changed in place: it takes the picked day (the picker gives its
                // UTC midnight), hour and minute, and seconds and milliseconds keep their earlier
                // values. The picker and the callback then receive the same instant.
                datePickerState.selectedDateMillis?.let { millis ->
                    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }
                    calendar.value.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
                }
                // If no date is selected, the let block is skipped, so only the hour and minute
                // change on the calendar's existing date.
                calendar.value.set(Calendar.HOUR_OF_DAY, timeState.hour())
                calendar.value.set(Calendar.MINUTE, timeState.minute())
                datePickerState.selectDateMillis(calendar.value.getTimeInMillis())
                val instant = calendar.value.toInstant()
                currentDatePickerSelectedDate.invoke(ClaimFormData(instant))
                Unit
            }

            else -> {
                val invoke = first as AdvisorsViewModel
                val coroutineScope = second as CoroutineScope
                val InputPhaseFlag = third as DialogProperties
                val drag = fourth as MutableState<Boolean>
                val action = fifth as Function0<Unit>
                // The advisors load starts first, then showDialog is cleared, then a second
                // coroutine runs SuspendActionLambda in the caller's scope and CompletionLambda
                // holding action is registered on its completion.
                CoroutineBuilders.launch(androidx.lifecycle.x0_2.h(invoke), null, null, LoadAdvisorsBlock(invoke, null, 1), 3)
                drag.value = false
                CoroutineBuilders.launch(coroutineScope, null, null, SuspendActionLambda(InputPhaseFlag, null, 8), 3)
                    .invokeOnCompletion(CompletionLambda(InputPhaseFlag, action, 18))
                Unit
            }
        }
    }
}
