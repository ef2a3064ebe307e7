/*
 * Runs the submit click of one of several new-claim screens, packed into a single Function0. Each
 * typed constructor fixes a mode and spreads its arguments over ten untyped slots, which invoke
 * casts back for the chosen branch, so a constructor and its branch must agree on slot order.
 * Branches 1 to 3 validate, clear the error flag, store an updated request with setRequest, push a
 * summary route and pass the next step to a callback. Branch 0 submits files instead, and the
 * device and expenditure branches hand a built object to a result callback.
 */
package app.ui.lambdas

import account.Profile
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import app.claim.ClaimDisplayInfo
import ui.model.RadioGroupSectionItem
import claim.details.sections.DocumentRadioGroupSection
import claim.model.ClaimHomeDeviceRequest
import claim.model.Expenditures
import claim.model.NewClaimFile
import claim.model.OtherInsuredInfo
import claim.model.ParticipantInfo
import synomex.ClaimViewModel
import claims.UploadViewModel
import kotlin.jvm.internal.Ref
import lu.pelralio.claim.newclaim.data.model.DeviceDamageType
import lu.pelralio.claim.newclaim.data.model.DeviceType
import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGarageChoiceType
import lu.pelralio.designsystem.data.model.Currency

// Click handlers of the new-claim screens; the mode selects which one runs.
class SubmitAction private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: State<*>
) : Function0<Unit> {

    /**
     * The caller supplies the mode: 4 runs the device form and any value outside 0 to 4 runs the
     * expenditure form. The TextFieldValue and purchase-date arguments are fixed when the object
     * is built, while the State arguments are read at click time.
     */
    constructor(
        first: TextFieldValue,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Function1<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        sixth: MutableState<*>,
        mode: Int
    ) : this(mode, first, second, third, fourth, fifth, sixth, firstState, secondState, thirdState)

    /**
     * Mode 3: the participant list and the selected ids arrive in ObjectRef holders and are read
     * through element at click time. The fifth slot carries the selected ids, sixth the claim
     * info, thirdState the profile, firstState the main-person flag and secondState the error
     * flag.
     */
    constructor(
        first: Ref.ObjectRef<*>,
        second: ClaimViewModel,
        third: NewClaimSelectParticipantType,
        fourth: Function1<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        fifth: Ref.ObjectRef<*>,
        thirdState: State<*>,
        sixth: State<*>
    ) : this(3, first, second, third, fourth, fifth, sixth, firstState, secondState, thirdState)

    /**
     * Mode 2: the context goes into the sixth slot. The fifth slot holds the driver profile state,
     * firstState the selected row, secondState the error flag and thirdState the claim info.
     */
    constructor(
        first: NewClaimQuestionType,
        second: ClaimViewModel,
        third: Function1<*, *>,
        context: Context,
        fourth: Function1<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        fifth: MutableState<*>,
        thirdState: MutableState<*>
    ) : this(2, first, second, third, fourth, fifth, context, firstState, secondState, thirdState)

    /**
     * Mode 1: firstState, secondState and thirdState hold the first name, parental bond and
     * address. The fourth slot holds the last name, fifth the error flag and sixth the claim info.
     */
    constructor(
        first: ClaimViewModel,
        second: NewClaimConcernedPersonType,
        third: Function1<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>
    ) : this(1, first, second, third, fourth, fifth, sixth, firstState, secondState, thirdState)

    /**
     * Mode 0: firstState is the error flag, secondState the comment and thirdState the loading
     * flag. The file list is the same snapshot list the screen edits, so files picked after
     * construction are still submitted.
     */
    constructor(
        first: RadioGroupSectionItem?,
        second: DocumentRadioGroupSection,
        third: UploadViewModel,
        fourth: SnapshotStateList<NewClaimFile>,
        fifth: String,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>
    ) : this(0, first, second, third, fourth, fifth, context, firstState, secondState, thirdState)

    override fun invoke() {
        when (mode) {

            0 -> {
                val item         = first as RadioGroupSectionItem?
                val docSection   = second as DocumentRadioGroupSection
                val viewModel    = third as UploadViewModel
                val files        = fourth as SnapshotStateList<NewClaimFile>
                val claimNumber  = fifth as String
                val context      = sixth as Context
                val isError      = firstState as MutableState<Boolean>
                val comment      = secondState as MutableState<TextFieldValue>
                val isLoading    = thirdState as MutableState<Boolean>

                when {
                    // Without a chosen category nothing is sent; only the error flag is raised.
                    item == null -> {
                        isError.value = true
                    }
                    else -> {
                        // The section type turns the chosen item's id into the task code sent with
                        // the files.
                        val docType = docSection.type.codeFromId(item.id)
                        val commentText = comment.value.text

                        // The finish callback is the only place this branch touches isLoading, and
                        // it sets it to false.
                        viewModel.submitFiles(
                            files          = files,
                            comment        = commentText,
                            claimNumber    = claimNumber,
                            taskCode       = docType,
                            context        = context,
                            callbackOnUploadFinished = { isLoading.value = false }
                        )

                        // The flag is reset as soon as submitFiles returns.
                        isError.value = false
                    }
                }
            }

            1 -> {
                val viewModel       = first as ClaimViewModel
                val concernedPerson = second as NewClaimConcernedPersonType
                val onNext          = third as Function1<Any?, Unit>
                val firstName       = firstState as MutableState<TextFieldValue>
                val parentalBond    = secondState as MutableState<TextFieldValue>
                val address         = thirdState as State<TextFieldValue>
                val name            = fourth as MutableState<String>
                val isError         = fifth as MutableState<Boolean>
                val claimInfo       = sixth as State<*>

                // Every field must be non-empty. Text is not trimmed, so a single space counts as
                // filled.
                val hasInvalidFields = firstName.value.text.isEmpty()
                        || parentalBond.value.text.isEmpty()
                        || address.value.text.isEmpty()
                        || name.value.isEmpty()

                when {
                    hasInvalidFields -> {
                        isError.value = true
                    }
                    else -> {
                        isError.value = false

                        // Build and save the request
                        val otherInsured = OtherInsuredInfo().apply {
                            this.lastName = name.value
                            this.firstName = firstName.value.text
                            this.parentalBond = parentalBond.value.text
                            this.address = address.value.text
                        }
                        // The person is merged into the view model's current request. The summary
                        // and next step below read viewModel.request again after this update.
                        viewModel.setRequest(
                            concernedPerson.addResult(viewModel.request, otherInsured)
                        )

                        viewModel.pushRoute(
                            concernedPerson.summary(viewModel.request)
                        )

                        // A claim info that is non-null but not a ClaimDisplayInfo makes this cast
                        // throw.
                        onNext(concernedPerson.nextStep(
                            viewModel.request,
                            claimInfo.value as ClaimDisplayInfo?
                        ))
                    }
                }
            }

            2 -> {
                val questionType   = first as NewClaimQuestionType
                val viewModel      = second as ClaimViewModel
                val onGarageChoice = third as (QuestionGarageChoiceType?) -> Unit
                val appContext     = sixth as Context
                val nextStep       = fourth as Function1<Any?, Unit>
                val driverInfo     = fifth as State<Profile?>
                val selectedRow    = firstState as State<RadioGroupSectionItem?>
                val isError        = secondState as MutableState<Boolean>
                // This slot is left untyped and is cast to ClaimDisplayInfo? only when the next
                // step is computed.
                val claimInfo      = thirdState

                when {
                    selectedRow.value == null -> {
                        isError.value = true
                    }
                    else -> {
                        isError.value = false

                        // The row id is parsed as a number and used as a position in the
                        // question's entries, so id "2" picks the third entry. A non-numeric id
                        // throws NumberFormatException, and an id past the end of the list throws
                        // IndexOutOfBoundsException.
                        val index = selectedRow.value.let { if (it != null) it.id.toInt() else 0 }
                        // The entries take the insured's id; without a profile it is empty
                        // rather than null.
                        val profileName = driverInfo.value?.userId ?: ""
                        // Each entry is a pair whose first value is the answer id passed on below.
                        val selectedPair = questionType.entries(viewModel.request, profileName)[index]

                        val isGarage = questionType == NewClaimQuestionType.MOBILITY_GARAGE_CHOICE
                        val isDriverQuestion = questionType == NewClaimQuestionType.MOBILITY_DRIVER_IDENTITY

                        when {
                            // A garage choice other than OTHER goes only to onGarageChoice,
                            // leaving the request, route and next step untouched. OTHER falls
                            // through to the usual path.
                            isGarage && selectedPair.first != QuestionGarageChoiceType.OTHER.id() -> {
                                onGarageChoice(
                                    QuestionGarageChoiceType.findById(selectedPair.first)
                                )
                            }
                            else -> {
                                when {
                                    // Only the driver question passes the driver profile into the
                                    // request.
                                    isDriverQuestion -> {
                                        viewModel.setRequest(
                                            questionType.addDriverResult(
                                                viewModel.request,
                                                selectedPair.first,
                                                driverInfo.value
                                            )
                                        )
                                    }
                                    else -> {
                                        viewModel.setRequest(
                                            questionType.addResult(
                                                viewModel.request,
                                                selectedPair.first
                                            )
                                        )
                                    }
                                }
                                // The summary is built after setRequest, and it also receives the
                                // context and the driver profile.
                                viewModel.pushRoute(
                                    questionType.summary(
                                        viewModel.request,
                                        appContext,
                                        driverInfo.value
                                    )
                                )
                                nextStep(questionType.nextStep(
                                    viewModel.request,
                                    claimInfo.value as ClaimDisplayInfo?
                                ))
                            }
                        }
                    }
                }
            }

            3 -> {
                val participantDataRef   = first as Ref.ObjectRef<List<Pair<String, ParticipantInfo>>>
                val viewModel            = second as ClaimViewModel
                val participantType      = third as NewClaimSelectParticipantType
                val nextStep             = fourth as Function1<Any?, Unit>
                val claimInfo            = sixth as State<*>
                val selectedIds          = fifth as Ref.ObjectRef<SnapshotStateList<String>>
                val profile              = thirdState as State<Profile?>
                val considerNoneSelected = firstState as MutableState<Boolean>
                val hasError             = secondState as MutableState<Boolean>

                // This is true when none of the listed participants is selected. Selected ids
                // missing from the list do not count, so with participants a and b and selection
                // {c} it is true.
                val isParticipantEmpty = participantDataRef.element.none { selectedIds.element.contains(it.first) }
                when {
                    // Error case: no participant checked and the main person not checked either
                    isParticipantEmpty && !considerNoneSelected.value -> {
                        hasError.value = true
                    }
                    else -> {
                        hasError.value = false

                        // Keep the participants whose ids are selected
                        val selectedParticipants = participantDataRef.element.filter {
                            selectedIds.element.contains(it.first)
                        }.map { it.second }
                            .toMutableList()

                        when {
                            // The main person is appended last and built from the profile names,
                            // which are null when there is no profile.
                            considerNoneSelected.value -> {
                                selectedParticipants.add(
                                    ParticipantInfo(
                                        profile.value?.firstName,
                                        profile.value?.lastName
                                    )
                                )
                            }
                        }

                        viewModel.setRequest(
                            participantType.addResult(
                                viewModel.request,
                                selectedParticipants
                            )
                        )
                        viewModel.pushRoute(
                            participantType.summary(viewModel.request)
                        )
                        // Unlike branches 1 and 2, the next step here depends only on the claim
                        // info, not on the request.
                        nextStep(participantType.nextStep(
                            claimInfo.value as ClaimDisplayInfo?
                        ))
                    }
                }
            }

            4 -> {
                val descriptionField = first as TextFieldValue
                val modelField       = second as TextFieldValue
                val brandField       = third as TextFieldValue
                // This slot is untyped; only its toString is stored, after the null check below.
                val purchaseDate     = fourth
                val resultCallback   = fifth as (ClaimHomeDeviceRequest) -> Unit
                val priceField       = firstState as State<TextFieldValue>
                val deviceType       = secondState as State<DeviceType?>
                val damageType       = thirdState as State<DeviceDamageType?>
                val isInvalid        = sixth as MutableState<Boolean>

                // Only the description is trimmed. A whitespace-only description is invalid, but
                // whitespace-only model or brand text passes.
                val hasEmptyFields = descriptionField.text.trim().toString().length == 0
                        || priceField.value.text.length == 0
                        || modelField.text.length == 0
                        || brandField.text.length == 0

                // All five checks must pass. A negative price such as "-5" parses as a Long and
                // passes.
                when {
                    purchaseDate == null
                            || deviceType.value == null
                            || damageType.value == null
                            || hasEmptyFields
                            || priceField.value.text.toLongOrNull() == null -> {
                        isInvalid.value = true
                    }
                    else -> {
                        isInvalid.value = false

                        // Validation let only whole numbers through ("12.50" or "1 000" mark the form
                        // invalid, as the stolen-items form does).
                        val price = priceField.value.text.toLong()

                        // Create ClaimHomeDeviceRequest and invoke callback
                        val deviceRequest = ClaimHomeDeviceRequest().apply {
                            // The id and the repair quote are left null.
                            this.claimHomeDeviceRequestId = null
                            // The translation keys come from the chosen enum values, which the
                            // check above has confirmed are non-null.
                            this.damageTypeTranslationKey = damageType.value?.stringId()
                            this.deviceModel = modelField.text
                            this.deviceDescription = descriptionField.text
                            this.deviceBrand = brandField.text
                            this.deviceTypeTranslationKey = deviceType.value?.stringId()
                            this.purchasingDate = purchaseDate.toString()
                            this.purchasingPrice = price
                            this.quoteRepair = null
                        }
                        resultCallback(deviceRequest)
                    }
                }
            }

            else -> {
                val nameField        = first as TextFieldValue
                val purchaseDate     = second
                val updateClaimState = third as Function1<Any?, Unit>
                val navigate         = fourth as Function0<*>
                val resultCallback   = fifth as (Expenditures) -> Unit
                val spentByState     = firstState as State<TextFieldValue>
                val isInvalid        = secondState as MutableState<Boolean>
                val refundedByState  = thirdState as State<TextFieldValue>
                val currencyState    = sixth as State<Currency>

                // This requires a non-empty name, a whole-number spent amount and a purchase date.
                // The name is not trimmed, so a single space passes.
                when {
                    // The success condition comes first here. The refunded amount is optional, but
                    // must be a whole number when given.
                    nameField.text.length != 0
                            && spentByState.value.text.toLongOrNull() != null
                            && (refundedByState.value.text.length == 0 || refundedByState.value.text.toLongOrNull() != null)
                            && purchaseDate != null -> {
                        // Empty text and any zero value map to null: "0" and "000" give null,
                        // while "15" gives 15. Amounts that are not whole numbers ("12.50") make
                        // the form invalid.
                        val refundedAmount: Long? =
                            if (refundedByState.value.text.length == 0
                                || refundedByState.value.text.toLong() == 0L
                            ) null else refundedByState.value.text.toLong()
                        // updateClaimState runs before the expenditure is built.
                        updateClaimState(navigate)

                        // Unlike the refund, a spent amount of "0" is kept as 0 rather than mapped
                        // to null.
                        val spentAmount = spentByState.value.text.toLong()
                        val expenditure = Expenditures().apply {
                            // The currency is read from its state at click time.
                            this.currency = currencyState.value.code
                            this.name = nameField.text
                            this.purchasingDate = purchaseDate.toString()
                            this.refundedAmount = refundedAmount
                            this.spentAmount = spentAmount
                        }
                        resultCallback(expenditure)
                    }
                    else -> {
                        // Any failed condition only sets the invalid flag; nothing is built and no
                        // callback runs.
                        isInvalid.value = true
                    }
                }
            }
        }
    }
}
