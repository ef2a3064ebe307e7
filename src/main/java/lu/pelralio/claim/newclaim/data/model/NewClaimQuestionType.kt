/*
 * Defines the yes/no and single-choice questions of the new-claim forms for vehicle, home and
 * travel claims, and ties each one to the ClaimRequest being built. For a question, entries lists
 * the option ids with their title resources. loadOptions turns those into radio items keyed by
 * position, and loadAnswer maps the stored answer back to one of them through loadData. A chosen
 * id goes through addResult, or addDriverResult for the driver question, into the request field
 * the question owns; cleanRequest clears that field and isValid tests it. nextStep reads the same
 * fields plus the claim type to choose the next route, and summary and titleRes render the answer
 * for the recap. The writing methods change the request they receive and return that same object.
 */
package lu.pelralio.claim.newclaim.data.model

import android.content.Context

import account.Profile
import app.session.Session
import ui.model.RadioGroupSectionItem

import app.claim.ClaimDisplayInfo

import app.newclaim.navigation.NewClaimDriverInformationRoute
import app.newclaim.navigation.NewClaimVehicleDamageRoute

import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem

import kotlin.Pair

import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType.DEATH_CERTIFICATE
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType.HABITATION_DOCUMENTS
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType.INVOICE_DOCUMENT
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType.MEDICAL_CERTIFICATE
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType.MOBILITY_DOCUMENTS
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType.QUOTE_DOCUMENT
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType.CANCEL_DATES
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType.MOBILITY_OBJECT_LIST
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType.PARTICIPANT_LIST
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType.HABITATION_ROOMS
import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType.HABITATION_THIEF
import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType.MOBILITY_GARAGE
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceAnimalsType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceBreakdownType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceMaterialDamageType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceNatureType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefVehicleType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionDriverType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGarageChoiceType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGlassDamageType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionHitType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionLostControlType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionQuoteType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionTravelCauseType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionVandalismType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType.MOBILITY_VEHICLE
import lu.pelralio.domain.entities.claim.FamilyClaimType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.domain.entities.claim.VehicleClaimType
import lu.pelralio.domain.entities.claim.VehicleClaimType.BREAKDOWN
import lu.pelralio.domain.entities.claim.VehicleClaimType.FIRE
import lu.pelralio.domain.entities.claim.VehicleClaimType.GLASS
import lu.pelralio.domain.entities.claim.VehicleClaimType.NATURE
import lu.pelralio.domain.entities.claim.VehicleClaimType.STOLEN
import lu.pelralio.localmarket.R

import newclaim.navigation.ConcernedPersonRoute
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimCancelDatesRoute
import newclaim.navigation.NewClaimObjectListRoute
import newclaim.navigation.NewClaimParticipantListRoute
import newclaim.navigation.NewClaimSelectionRoute
import newclaim.navigation.NewClaimWhereRoute
import newclaim.navigation.QuestionRoute

/**
 * MOBILITY_ constants belong to the vehicle flow, HABITATION_ to home and TRAVEL_ to travel.
 * entries, cleanRequest, loadData, isValid, nextStep, summary and titleRes each switch over every
 * constant without an else branch, so a new constant needs a branch in each of them before the
 * code compiles.
 */
enum class NewClaimQuestionType {
    /**
     * Header circumstance question. addStringResult writes its answer to both circumstance keys,
     * and the header key alone decides which follow-up question nextStep opens.
     */
    MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE,
    MOBILITY_CIRCUMSTANCE_NATURE,
    MOBILITY_CIRCUMSTANCE_ANIMALS,
    MOBILITY_CIRCUMSTANCE_BREAKDOWN,
    /**
     * Its answer is stored in theftCircumstanceTranslationKey rather than the shared circumstance
     * key, and it chooses between the object and vehicle theft follow-ups.
     */
    MOBILITY_CIRCUMSTANCE_THIEF_TYPE,
    /**
     * A yes/no question whose answer is kept as the presence of claimStolenItems rather than as a
     * boolean field.
     */
    MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT,
    MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE,
    MOBILITY_CIRCUMSTANCE_LOST_CONTROL,
    MOBILITY_CIRCUMSTANCE_VANDALISM,
    MOBILITY_CIRCUMSTANCE_HIT_VEHICLE,
    MOBILITY_CIRCUMSTANCE_HIT_CYCLIST,
    MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE,
    MOBILITY_CIRCUMSTANCE_HIT_PERSON,

    /**
     * The only question written through addDriverResult rather than addResult. Its options are the
     * SELF, OTHER and NO driver ids.
     */
    MOBILITY_DRIVER_IDENTITY,
    MOBILITY_IMMOBILIZED_VEHICLE,
    MOBILITY_INJURIES,
    MOBILITY_POLICE_PRESENCE,
    MOBILITY_THIRD_PERSON_IMPLICATED,
    MOBILITY_REPORT_INSURANCE,
    MOBILITY_GARAGE_APPOINTMENT,
    MOBILITY_GARAGE_CHOICE,
    MOBILITY_QUOTE_OR_BILL,

    // home
    HABITATION_REPAIR,
    /**
     * Shares QuestionQuoteType options and the invoice title with MOBILITY_QUOTE_OR_BILL, but
     * stores into claimHomeRequest.
     */
    HABITATION_QUOTE_OR_BILL,
    HABITATION_GLASS,
    HABITATION_OTHER_PERSON,
    HABITATION_LEAK_ORIGIN,
    HABITATION_ELECTRICITY,
    HABITATION_BOILER,
    HABITATION_THIEF_HOME,

    // travel
    TRAVEL_CAUSE,
    /**
     * Its options are built when the question is shown, from the insured's user id plus "0" for
     * another person.
     */
    TRAVEL_CONCERNED_PERSON;


    /**
     * Null falls into the else branch like false, so an unanswered yes/no question is shown as no
     * in the summary.
     */
    private fun stringResForBoolean(boolean: Boolean?) = when (boolean) {
        true -> R.string.claim_form_yes
        else -> R.string.claim_form_no
    }

    /**
     * Maps a stored boolean to the option ids used by entries. Null yields an empty id, which
     * matches neither "yes" nor "no", so loadAnswer selects nothing.
     */
    private fun idForBoolean(boolean: Boolean?) = when (boolean) {
        true  -> "yes"
        false -> "no"
        else  -> ""
    }

    /**
     * Writes a yes/no answer into the field this question owns. Questions without a boolean field
     * reach the else branch and leave the request unchanged.
     */
    private fun addResult(request: ClaimRequest, value: Boolean): ClaimRequest {
        when(this) {
            // These are safe calls, so when claimVehicleRequest is null the answer is dropped and
            // isValid still reports the question unanswered.
            MOBILITY_IMMOBILIZED_VEHICLE -> request.claimVehicleRequest?.immobilizedVehicle = value
            MOBILITY_INJURIES -> request.claimVehicleRequest?.injuries = value
            MOBILITY_POLICE_PRESENCE -> request.claimVehicleRequest?.policePresence = value
            MOBILITY_THIRD_PERSON_IMPLICATED -> request.claimVehicleRequest?.thirdPersonImplicated = value
            MOBILITY_REPORT_INSURANCE -> request.claimVehicleRequest?.reportInsurance = value
            MOBILITY_GARAGE_APPOINTMENT -> request.claimVehicleRequest?.garageAppointment = value
            // Trace: "yes" stores an empty list and "no" stores null. nextStep then sends null to
            // the object list route and any list to the vehicle damage route.
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT -> request.claimStolenItems = if (value) listOf() else null
            // The home answers also use safe calls and are dropped when claimHomeRequest is null.
            HABITATION_REPAIR -> request.claimHomeRequest?.repairerContact = value
            HABITATION_OTHER_PERSON -> request.claimHomeRequest?.otherPerson = value
            HABITATION_LEAK_ORIGIN -> request.claimHomeRequest?.originLeak = value
            HABITATION_ELECTRICITY -> request.claimHomeRequest?.mainsElectricity = value
            HABITATION_BOILER -> request.claimHomeRequest?.boilerWorking = value
            HABITATION_THIEF_HOME -> request.claimHomeRequest?.theftHome = value
            else -> {}
        }
        return request
    }

    /**
     * Stores a non-yes/no option id. Most circumstance sub-questions share
     * claimCircumstanceTranslationKey, so answering one of them replaces whatever another one
     * stored there.
     */
    private fun addStringResult(request: ClaimRequest, value: String): ClaimRequest {
        when(this) {
            // The header sets both keys. The sub-question answered next overwrites
            // claimCircumstanceTranslationKey, while the header key keeps the category for
            // nextStep and for the titles of the sub-question summary rows.
            MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE -> {
                request.claimCircumstanceTranslationKey       = value
                request.claimCircumstanceHeaderTranslationKey = value
            }
            MOBILITY_CIRCUMSTANCE_LOST_CONTROL,
            MOBILITY_CIRCUMSTANCE_VANDALISM,
            MOBILITY_CIRCUMSTANCE_HIT_VEHICLE,
            MOBILITY_CIRCUMSTANCE_HIT_CYCLIST,
            MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE,
            MOBILITY_CIRCUMSTANCE_HIT_PERSON,
            TRAVEL_CAUSE,
            MOBILITY_CIRCUMSTANCE_NATURE,
            MOBILITY_CIRCUMSTANCE_BREAKDOWN,
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE,
            MOBILITY_CIRCUMSTANCE_ANIMALS -> request.claimCircumstanceTranslationKey = value
            // Quote or bill ids go to the vehicle or home sub-request depending on which question
            // is answering. Both use safe calls.
            MOBILITY_QUOTE_OR_BILL        -> request.claimVehicleRequest?.quoteOrBillTranslationKey = value
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE  -> request.claimVehicleRequest?.theftCircumstanceTranslationKey = value
            // The garage choice id is kept in partenaireGlass, which subtitleRes, summary and
            // nextStep's garage branches read back.
            MOBILITY_GARAGE_CHOICE -> request.claimVehicleRequest?.partenaireGlass = value
            HABITATION_QUOTE_OR_BILL -> request.claimHomeRequest?.quoteOrBillTranslationKey = value
            HABITATION_GLASS -> request.claimHomeRequest?.indoorOutdoorTranslationKey = value
            // The value is either the insured's user id or "0", as offered by entries for this
            // question.
            TRAVEL_CONCERNED_PERSON -> request.claimTravelRequest?.insuredTravelerId = value
            else -> {}
        }
        return request
    }

    /**
     * Lists the options as (id, title resource) pairs. The id is what addResult receives and
     * loadData returns, while the position in this list is what loadOptions uses as the radio id.
     * A title of 0 marks the insured's own row. request is read only for the garage choice titles,
     * and insuredId only for the travel person question.
     */
    fun entries(request: ClaimRequest, insuredId: String): List<Pair<String, Int?>> {
        return when(this) {
            MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE -> 
                QuestionCircumstanceMaterialDamageType.entries.map { it.id() to it.titleRes() }
            MOBILITY_CIRCUMSTANCE_LOST_CONTROL ->
                QuestionLostControlType.entries.map { it.id() to it.titleRes() }
            MOBILITY_CIRCUMSTANCE_VANDALISM ->
                QuestionVandalismType.entries.map { it.id() to it.titleRes() } 
            // All four hit questions offer the same options; the sub-questions differ only in
            // title, route and summary route.
            MOBILITY_CIRCUMSTANCE_HIT_VEHICLE,
            MOBILITY_CIRCUMSTANCE_HIT_CYCLIST,
            MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE,
            MOBILITY_CIRCUMSTANCE_HIT_PERSON ->
                QuestionHitType.entries.map { it.id() to it.titleRes() }
            // SELF_DRIVER has title 0, so loadOptions labels it with the profile's name instead of
            // a string resource.
            MOBILITY_DRIVER_IDENTITY -> 
                listOf(
                    QuestionDriverType.SELF_DRIVER.id()    to 0,
                    QuestionDriverType.OTHER_DRIVER.id()    to R.string.claim_vehicle_damage_driver_other,
                    QuestionDriverType.NO_DRIVER.id() to R.string.claim_vehicle_damage_driver_none,
                )
            // These questions share the literal "yes" and "no" ids, which the public addResult
            // turns into true and false before the private boolean writer stores them.
            MOBILITY_IMMOBILIZED_VEHICLE,
            MOBILITY_INJURIES,
            MOBILITY_POLICE_PRESENCE,
            MOBILITY_THIRD_PERSON_IMPLICATED,
            MOBILITY_REPORT_INSURANCE,
            MOBILITY_GARAGE_APPOINTMENT,
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT,
            HABITATION_REPAIR,
            HABITATION_OTHER_PERSON,
            HABITATION_LEAK_ORIGIN,
            HABITATION_ELECTRICITY,
            HABITATION_BOILER,
            HABITATION_THIEF_HOME -> listOf("yes" to R.string.claim_form_yes, "no" to R.string.claim_form_no)
            // Both quote questions offer the same QuestionQuoteType options but store into
            // different sub-requests.
            MOBILITY_QUOTE_OR_BILL,
            HABITATION_QUOTE_OR_BILL ->
                QuestionQuoteType.entries.map { it.id() to it.titleRes() }
            MOBILITY_CIRCUMSTANCE_NATURE ->
                QuestionCircumstanceNatureType.entries.map { it.id() to it.titleRes() }
            MOBILITY_CIRCUMSTANCE_ANIMALS ->
                QuestionCircumstanceAnimalsType.entries.map { it.id() to it.titleRes() }
            MOBILITY_CIRCUMSTANCE_BREAKDOWN ->
                QuestionCircumstanceBreakdownType.entries.map { it.id() to it.titleRes() }
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE ->
                QuestionCircumstanceThiefType.entries.map { it.id() to it.titleRes() }
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE ->
                QuestionCircumstanceThiefVehicleType.entries.map { it.id() to it.titleRes() }
            // The garage titles depend on the request, so the same question can show different
            // labels for different claims.
            MOBILITY_GARAGE_CHOICE ->
                QuestionGarageChoiceType.entries.map { it.id() to it.titleRes(request) }
            HABITATION_GLASS ->
                QuestionGlassDamageType.entries.map { it.id() to it.titleRes() }
            TRAVEL_CAUSE -> QuestionTravelCauseType.entries.map { it.id() to it.titleRes() }
            // The insured's id comes first with title 0, so its label is the profile name. "0"
            // stands for another person, and nextStep and summary test for that value.
            TRAVEL_CONCERNED_PERSON -> listOf(
                insuredId to 0,
                "0" to R.string.claim_travel_other_person,
            )
        }
    }

    /**
     * The question's options as radio items, each with its position in entries as id. A row
     * without a title (title 0) is the insured's own and shows the profile's name.
     */
    fun loadOptions(context: Context, request: ClaimRequest): List<RadioGroupSectionItem> {
        // Session.user may be null. In that case insuredId is empty and the insured row gets an
        // empty label.
        val profile = Session.user
        // The radio id is the index, not the option id. For example, the no row of a yes/no
        // question gets id 1, so callers map a selection back by position through entries.
        return entries(request, profile?.userId.orEmpty()).mapIndexed { index, (_, title) ->
            val text = if (title == null || title == 0) listOfNotNull(profile?.firstName, profile?.lastName).joinToString(" ") else context.getString(title)
            RadioGroupSectionItem(text, id = index.toLong())
        }
    }

    /** The option of the answer the request holds, or null while the question is unanswered. */
    fun loadAnswer(options: List<RadioGroupSectionItem>, request: ClaimRequest, profile: Profile?): RadioGroupSectionItem? {
        // loadData gives the stored option id, or an empty string when nothing is stored.
        val answer = loadData(request)
        // indexOfFirst returns -1 when nothing matches, and getOrNull(-1) is null. options must
        // come from the same entries list in the same order for the index to land on the right
        // item. The insured id here comes from the profile argument, whereas loadOptions reads it
        // from Session.user.
        return options.getOrNull(entries(request, profile?.userId.orEmpty()).indexOfFirst { it.first == answer })
    }

    /**
     * Routes from the header circumstance to its follow-up question. It reads the header key, so a
     * sub-answer later written to claimCircumstanceTranslationKey does not change this route.
     * OTHER skips the sub-questions and goes straight to the free-text description.
     */
    private fun mobilityCircumstanceDamageNextStep(request: ClaimRequest): Condition = request.claimCircumstanceHeaderTranslationKey.let {
        // Every constant has a branch and there is no else, so the language requires findById to
        // return a non-null constant here.
        when (QuestionCircumstanceMaterialDamageType.findById(it)) {
            QuestionCircumstanceMaterialDamageType.LOST_CONTROL -> QuestionRoute(MOBILITY_CIRCUMSTANCE_LOST_CONTROL)
            QuestionCircumstanceMaterialDamageType.VANDALISM    -> QuestionRoute(MOBILITY_CIRCUMSTANCE_VANDALISM)
            QuestionCircumstanceMaterialDamageType.HIT_VEHICLE  -> QuestionRoute(MOBILITY_CIRCUMSTANCE_HIT_VEHICLE)
            QuestionCircumstanceMaterialDamageType.HIT_CYCLIST  -> QuestionRoute(MOBILITY_CIRCUMSTANCE_HIT_CYCLIST)
            QuestionCircumstanceMaterialDamageType.HIT_OBSTACLE -> QuestionRoute(MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE)
            QuestionCircumstanceMaterialDamageType.HIT_PERSON   -> QuestionRoute(MOBILITY_CIRCUMSTANCE_HIT_PERSON)
            QuestionCircumstanceMaterialDamageType.OTHER -> DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_OTHER)
        }
    }

    // driver id "-1" means no driver, "0" means another driver
    fun addDriverResult(request: ClaimRequest, value: String, profile: Profile?): ClaimRequest {
        when(value) {
            QuestionDriverType.SELF_DRIVER.id() -> {
                profile?.let {
                    request.claimVehicleRequest?.insuredDriverId          = it.userId
                    request.claimVehicleRequest?.insuredFirstname         = it.firstName
                    request.claimVehicleRequest?.insuredLastname          = it.lastName
                    request.claimVehicleRequest?.insuredPhoneNumber       = it.phoneNumber
                }
            }
            // NO_DRIVER and OTHER_DRIVER both null the copied identity, so an earlier self-driver
            // answer does not linger.
            QuestionDriverType.NO_DRIVER.id() -> {
                request.claimVehicleRequest?.insuredDriverId          = "-1"
                request.claimVehicleRequest?.insuredFirstname         = null
                request.claimVehicleRequest?.insuredLastname          = null
                request.claimVehicleRequest?.insuredPhoneNumber       = null
            }
            QuestionDriverType.OTHER_DRIVER.id() -> {
                // nextStep sends "0" to the driver information screen.
                request.claimVehicleRequest?.insuredDriverId          = "0"
                request.claimVehicleRequest?.insuredFirstname         = null
                request.claimVehicleRequest?.insuredLastname          = null
                request.claimVehicleRequest?.insuredPhoneNumber       = null
            }
        }
        return request
    }

    /**
     * Dispatches on the option id: "yes" and "no" go to the boolean writer, and anything else goes
     * to the string writer. For example, HABITATION_BOILER with "no" sets boilerWorking to false,
     * and MOBILITY_QUOTE_OR_BILL with a QuestionQuoteType id sets quoteOrBillTranslationKey.
     */
    fun addResult(request: ClaimRequest, value: String): ClaimRequest {
        return when(value) {
            "yes" -> addResult(request, true)
            "no"  -> addResult(request, false)
            else  -> addStringResult(request, value)
        }
    }

    /**
     * Sets the fields this question writes back to null, so isValid then reports the question as
     * unanswered. The driver question also clears the licence date and number.
     */
    open fun cleanRequest(request: ClaimRequest): ClaimRequest {
        when(this) {
            MOBILITY_DRIVER_IDENTITY -> {
                request.claimVehicleRequest?.insuredDriverId          = null
                request.claimVehicleRequest?.insuredFirstname         = null
                request.claimVehicleRequest?.insuredLastname          = null
                request.claimVehicleRequest?.insuredPhoneNumber       = null
                request.claimVehicleRequest?.insuredDriverLicenseDate          = null
                request.claimVehicleRequest?.insuredDriverLicenseNumber        = null
            }
            // These sub-questions share claimCircumstanceTranslationKey, so clearing one clears
            // whichever circumstance answer is stored there. The header key is left as it is.
            MOBILITY_CIRCUMSTANCE_VANDALISM,
            MOBILITY_CIRCUMSTANCE_HIT_VEHICLE,
            MOBILITY_CIRCUMSTANCE_HIT_CYCLIST,
            MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE,
            MOBILITY_CIRCUMSTANCE_HIT_PERSON,
            MOBILITY_CIRCUMSTANCE_LOST_CONTROL,
            MOBILITY_CIRCUMSTANCE_NATURE,
            MOBILITY_CIRCUMSTANCE_ANIMALS,
            MOBILITY_CIRCUMSTANCE_BREAKDOWN,
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE,
            TRAVEL_CAUSE -> request.claimCircumstanceTranslationKey = null
            // Clearing the header question resets both keys, which also drops any sub-question
            // answer.
            MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE -> {
                request.claimCircumstanceHeaderTranslationKey = null
                request.claimCircumstanceTranslationKey       = null
            }

            MOBILITY_CIRCUMSTANCE_THIEF_TYPE -> request.claimVehicleRequest?.theftCircumstanceTranslationKey = null
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT -> request.claimStolenItems = null
            MOBILITY_GARAGE_CHOICE -> request.claimVehicleRequest?.partenaireGlass = null

            MOBILITY_IMMOBILIZED_VEHICLE -> request.claimVehicleRequest?.immobilizedVehicle = null
            MOBILITY_INJURIES -> request.claimVehicleRequest?.injuries = null
            MOBILITY_POLICE_PRESENCE -> request.claimVehicleRequest?.policePresence = null
            MOBILITY_THIRD_PERSON_IMPLICATED -> request.claimVehicleRequest?.thirdPersonImplicated = null
            MOBILITY_REPORT_INSURANCE -> request.claimVehicleRequest?.reportInsurance = null
            MOBILITY_GARAGE_APPOINTMENT -> request.claimVehicleRequest?.garageAppointment = null
            MOBILITY_QUOTE_OR_BILL -> request.claimVehicleRequest?.quoteOrBillTranslationKey = null

            HABITATION_REPAIR -> request.claimHomeRequest?.repairerContact = null
            HABITATION_QUOTE_OR_BILL -> request.claimHomeRequest?.quoteOrBillTranslationKey = null
            HABITATION_GLASS -> request.claimHomeRequest?.indoorOutdoorTranslationKey = null
            HABITATION_OTHER_PERSON -> request.claimHomeRequest?.otherPerson = null
            HABITATION_LEAK_ORIGIN -> request.claimHomeRequest?.originLeak = null
            HABITATION_ELECTRICITY -> request.claimHomeRequest?.mainsElectricity = null
            HABITATION_BOILER -> request.claimHomeRequest?.boilerWorking = null
            HABITATION_THIEF_HOME -> request.claimHomeRequest?.theftHome = null

            TRAVEL_CONCERNED_PERSON -> request.claimTravelRequest?.insuredTravelerId = null
        }
        return request
    }

    /**
     * Returns the stored answer in the id form that entries uses, or an empty string when nothing
     * is stored, so the result compares directly with option ids.
     */
    fun loadData(request: ClaimRequest): String = when(this) {
        // Reverses addDriverResult: "0" and "-1" are the sentinel values, and any other non-empty
        // id reads as the insured driving. For example, insuredDriverId "-1" yields
        // NO_DRIVER.id(), and null or "" yields an empty id.
        MOBILITY_DRIVER_IDENTITY -> when(request.claimVehicleRequest?.insuredDriverId) {
            "0" -> QuestionDriverType.OTHER_DRIVER.id()
            "-1" -> QuestionDriverType.NO_DRIVER.id()
            else -> if (!request.claimVehicleRequest?.insuredDriverId.isNullOrEmpty()) QuestionDriverType.SELF_DRIVER.id() else ""
        }
        MOBILITY_IMMOBILIZED_VEHICLE -> idForBoolean(request.claimVehicleRequest?.immobilizedVehicle)
        MOBILITY_INJURIES -> idForBoolean(request.claimVehicleRequest?.injuries)
        MOBILITY_POLICE_PRESENCE -> idForBoolean(request.claimVehicleRequest?.policePresence)
        MOBILITY_THIRD_PERSON_IMPLICATED -> idForBoolean(request.claimVehicleRequest?.thirdPersonImplicated)
        MOBILITY_REPORT_INSURANCE -> idForBoolean(request.claimVehicleRequest?.reportInsurance)
        MOBILITY_GARAGE_APPOINTMENT -> idForBoolean(request.claimVehicleRequest?.garageAppointment)
        MOBILITY_QUOTE_OR_BILL -> request.claimVehicleRequest?.quoteOrBillTranslationKey ?: ""

        // The header question reads its own key, not the shared key that the sub-questions
        // overwrite.
        MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE -> request.claimCircumstanceHeaderTranslationKey ?: ""
        MOBILITY_CIRCUMSTANCE_LOST_CONTROL,
        MOBILITY_CIRCUMSTANCE_VANDALISM,
        MOBILITY_CIRCUMSTANCE_HIT_VEHICLE,
        MOBILITY_CIRCUMSTANCE_HIT_CYCLIST,
        MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE,
        MOBILITY_CIRCUMSTANCE_HIT_PERSON,
        TRAVEL_CAUSE,
        MOBILITY_CIRCUMSTANCE_NATURE,
        MOBILITY_CIRCUMSTANCE_ANIMALS,
        MOBILITY_CIRCUMSTANCE_BREAKDOWN,
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE -> request.claimCircumstanceTranslationKey ?: ""

        MOBILITY_CIRCUMSTANCE_THIEF_TYPE -> request.claimVehicleRequest?.theftCircumstanceTranslationKey ?: ""
        // Reads nonEmptyDamagedComponents rather than claimStolenItems. A non-empty result reads
        // as yes and anything else as an empty id, so this question never loads as no.
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT -> idForBoolean(if (!request.nonEmptyDamagedComponents().isNullOrEmpty()) true else null)
        MOBILITY_GARAGE_CHOICE -> request.claimVehicleRequest?.partenaireGlass ?: ""

        HABITATION_REPAIR -> idForBoolean(request.claimHomeRequest?.repairerContact)
        HABITATION_QUOTE_OR_BILL -> request.claimHomeRequest?.quoteOrBillTranslationKey ?: ""
        HABITATION_GLASS -> request.claimHomeRequest?.indoorOutdoorTranslationKey ?: ""
        HABITATION_OTHER_PERSON -> idForBoolean(request.claimHomeRequest?.otherPerson)
        HABITATION_LEAK_ORIGIN -> idForBoolean(request.claimHomeRequest?.originLeak)
        HABITATION_ELECTRICITY -> idForBoolean(request.claimHomeRequest?.mainsElectricity)
        HABITATION_BOILER -> idForBoolean(request.claimHomeRequest?.boilerWorking)
        HABITATION_THIEF_HOME -> idForBoolean(request.claimHomeRequest?.theftHome)


        TRAVEL_CONCERNED_PERSON -> request.claimTravelRequest?.insuredTravelerId ?: ""
    }

    /**
     * Decides whether the question has an answer that allows the user to go on. Sub-questions that
     * share claimCircumstanceTranslationKey check that the key belongs to their own option set, so
     * a key left by a different sub-question does not count. The other questions only test for
     * non-null.
     */
    open fun isValid(request: ClaimRequest) = when(this) {
        // Any non-null header key counts; it is not checked against the header options.
        MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE -> request.claimCircumstanceHeaderTranslationKey != null
        MOBILITY_CIRCUMSTANCE_LOST_CONTROL -> QuestionLostControlType.entries.any { it.id() == request.claimCircumstanceTranslationKey}
        MOBILITY_CIRCUMSTANCE_VANDALISM -> QuestionVandalismType.entries.any { it.id() == request.claimCircumstanceTranslationKey}
        MOBILITY_CIRCUMSTANCE_HIT_VEHICLE,
        MOBILITY_CIRCUMSTANCE_HIT_CYCLIST,
        MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE,
        MOBILITY_CIRCUMSTANCE_HIT_PERSON ->QuestionHitType.entries.any { it.id() == request.claimCircumstanceTranslationKey}
        // An empty or missing driver id is unanswered, while the sentinels "0" and "-1" count as
        // answered.
        MOBILITY_DRIVER_IDENTITY -> !request.claimVehicleRequest?.insuredDriverId.isNullOrEmpty()
        // For the boolean questions null means unanswered, and false is a valid answer.
        MOBILITY_IMMOBILIZED_VEHICLE -> request.claimVehicleRequest?.immobilizedVehicle != null
        MOBILITY_INJURIES -> request.claimVehicleRequest?.injuries != null
        MOBILITY_POLICE_PRESENCE -> request.claimVehicleRequest?.policePresence != null
        MOBILITY_THIRD_PERSON_IMPLICATED -> request.claimVehicleRequest?.thirdPersonImplicated != null
        MOBILITY_REPORT_INSURANCE -> request.claimVehicleRequest?.reportInsurance != null
        MOBILITY_GARAGE_APPOINTMENT -> request.claimVehicleRequest?.garageAppointment != null
        MOBILITY_QUOTE_OR_BILL -> request.claimVehicleRequest?.quoteOrBillTranslationKey != null
        MOBILITY_CIRCUMSTANCE_NATURE -> QuestionCircumstanceNatureType.entries.any { it.id() == request.claimCircumstanceTranslationKey}
        MOBILITY_CIRCUMSTANCE_ANIMALS -> QuestionCircumstanceAnimalsType.entries.any { it.id() == request.claimCircumstanceTranslationKey}
        MOBILITY_CIRCUMSTANCE_BREAKDOWN -> QuestionCircumstanceBreakdownType.entries.any { it.id() == request.claimCircumstanceTranslationKey}

        MOBILITY_CIRCUMSTANCE_THIEF_TYPE -> request.claimVehicleRequest?.theftCircumstanceTranslationKey != null
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT -> request.claimStolenItems != null
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE -> QuestionCircumstanceThiefVehicleType.entries.any { it.id() == request.claimCircumstanceTranslationKey}
        MOBILITY_GARAGE_CHOICE -> request.claimVehicleRequest?.partenaireGlass != null

        HABITATION_REPAIR -> request.claimHomeRequest?.repairerContact != null
        HABITATION_QUOTE_OR_BILL -> request.claimHomeRequest?.quoteOrBillTranslationKey != null
        HABITATION_GLASS -> request.claimHomeRequest?.indoorOutdoorTranslationKey != null
        HABITATION_OTHER_PERSON -> request.claimHomeRequest?.otherPerson != null
        HABITATION_LEAK_ORIGIN -> request.claimHomeRequest?.originLeak != null
        HABITATION_ELECTRICITY -> request.claimHomeRequest?.mainsElectricity != null
        HABITATION_BOILER -> request.claimHomeRequest?.boilerWorking != null
        HABITATION_THIEF_HOME -> request.claimHomeRequest?.theftHome != null

        TRAVEL_CAUSE -> QuestionTravelCauseType.entries.any { it.id() == request.claimCircumstanceTranslationKey}
        // Any non-null traveller id counts, including "0" for another person.
        TRAVEL_CONCERNED_PERSON -> request.claimTravelRequest?.insuredTravelerId != null
    }

    /**
     * Returns the route shown after this question, from the stored answer and the claim type.
     * claimType is compared with constants of VehicleClaimType, HabitationClaimType and
     * FamilyClaimType. A null claimType matches none of them and takes each fallback branch.
     */
    fun nextStep(request: ClaimRequest, claimType: ClaimDisplayInfo?): Condition = when(this) {
        MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE ->  mobilityCircumstanceDamageNextStep(request)
        // Every direct material damage sub-question leads to the vehicle damage screen.
        MOBILITY_CIRCUMSTANCE_HIT_VEHICLE,
        MOBILITY_CIRCUMSTANCE_HIT_CYCLIST,
        MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE,
        MOBILITY_CIRCUMSTANCE_HIT_PERSON,
        MOBILITY_CIRCUMSTANCE_VANDALISM,
        MOBILITY_CIRCUMSTANCE_LOST_CONTROL -> NewClaimVehicleDamageRoute(MOBILITY_VEHICLE)

        // Only another driver ("0") needs extra driver details. The insured or no driver goes
        // straight to the immobilised vehicle question.
        MOBILITY_DRIVER_IDENTITY -> if (request.claimVehicleRequest?.insuredDriverId == "0") NewClaimDriverInformationRoute.INSTANCE else QuestionRoute(MOBILITY_IMMOBILIZED_VEHICLE)
        // A stolen vehicle claim skips the injuries question and goes to the stolen object list.
        MOBILITY_IMMOBILIZED_VEHICLE -> if(claimType == STOLEN) NewClaimObjectListRoute(MOBILITY_OBJECT_LIST) else QuestionRoute(MOBILITY_INJURIES)
        // Trace: with claimType BREAKDOWN the next question is the garage appointment. With FIRE
        // or null it is the police question.
        MOBILITY_INJURIES -> if (claimType == NATURE || claimType == BREAKDOWN) {
            // nature, breakdown => go to mechanic instead of police
            QuestionRoute(MOBILITY_GARAGE_APPOINTMENT)
        } else {
            QuestionRoute(MOBILITY_POLICE_PRESENCE)
        }



        // A null answer takes the else path, the same as false. Without police, fire goes to the
        // garage question, theft goes to documents, and any other type asks about a third party.
        MOBILITY_POLICE_PRESENCE -> when(request.claimVehicleRequest?.policePresence) {
            true -> DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_TRIAL)
            else ->
                if (claimType == FIRE) QuestionRoute(MOBILITY_GARAGE_APPOINTMENT) // no more MOBILITY_THIRD_PERSON_IMPLICATED if fire
                else if (claimType == STOLEN) NewClaimAddDocumentsRoute(MOBILITY_DOCUMENTS)
                else QuestionRoute(MOBILITY_THIRD_PERSON_IMPLICATED)
        }
        // The amicable report is asked only when a third party is involved. null and false both go
        // to the garage question.
        MOBILITY_THIRD_PERSON_IMPLICATED -> when (request.claimVehicleRequest?.thirdPersonImplicated) {
            true -> QuestionRoute(MOBILITY_REPORT_INSURANCE)
            else -> QuestionRoute(MOBILITY_GARAGE_APPOINTMENT)
        }
        // The amicable report answer does not change the route.
        MOBILITY_REPORT_INSURANCE -> QuestionRoute(MOBILITY_GARAGE_APPOINTMENT)
        MOBILITY_GARAGE_APPOINTMENT -> {
            when {
                // This is checked first, so a glass claim goes to the garage choice whatever
                // garageAppointment holds. Other types go to the garage location only when an
                // appointment is wanted.
                claimType == GLASS -> QuestionRoute(MOBILITY_GARAGE_CHOICE)
                request.claimVehicleRequest?.garageAppointment == true -> NewClaimWhereRoute(MOBILITY_GARAGE)
                else -> NewClaimAddDocumentsRoute(MOBILITY_DOCUMENTS)
            }
        }
        // Trace: garageAppointment true gives the garage location route, while false or null lead
        // to the vehicle damage route.
        MOBILITY_GARAGE_CHOICE -> if(request.claimVehicleRequest?.garageAppointment == true) NewClaimWhereRoute(MOBILITY_GARAGE) else NewClaimVehicleDamageRoute(MOBILITY_VEHICLE)
        // Each quote answer opens the document screen for that kind of document, and NONE opens
        // the general vehicle document screen.
        MOBILITY_QUOTE_OR_BILL -> QuestionQuoteType.findById(request.claimVehicleRequest?.quoteOrBillTranslationKey).let {
            when(it){
                QuestionQuoteType.QUOTE -> NewClaimAddDocumentsRoute(QUOTE_DOCUMENT)
                QuestionQuoteType.BILL -> NewClaimAddDocumentsRoute(INVOICE_DOCUMENT)
                QuestionQuoteType.NONE -> NewClaimAddDocumentsRoute(MOBILITY_DOCUMENTS)
            }
        }


        // When claimType is not a VehicleClaimType, null included, storm, hail and flood lead to
        // the repairer question instead of vehicle damage. OTHER always asks for a description.
        MOBILITY_CIRCUMSTANCE_NATURE -> QuestionCircumstanceNatureType.findById(request.claimCircumstanceTranslationKey).let {
            when(it) {
                QuestionCircumstanceNatureType.STORM -> if (claimType is VehicleClaimType) NewClaimVehicleDamageRoute(MOBILITY_VEHICLE) else QuestionRoute(HABITATION_REPAIR)
                QuestionCircumstanceNatureType.HAIL  -> if (claimType is VehicleClaimType) NewClaimVehicleDamageRoute(MOBILITY_VEHICLE) else QuestionRoute(HABITATION_REPAIR)
                QuestionCircumstanceNatureType.FLOOD -> if (claimType is VehicleClaimType) NewClaimVehicleDamageRoute(MOBILITY_VEHICLE) else QuestionRoute(HABITATION_REPAIR)
                QuestionCircumstanceNatureType.OTHER -> DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_OTHER)
            }
        }
        // Animal and rodent answers both go to vehicle damage, and only OTHER asks for a free
        // description.
        MOBILITY_CIRCUMSTANCE_ANIMALS -> QuestionCircumstanceAnimalsType.findById(request.claimCircumstanceTranslationKey).let {
            when(it) {
                QuestionCircumstanceAnimalsType.ANIMALS -> NewClaimVehicleDamageRoute(MOBILITY_VEHICLE)
                QuestionCircumstanceAnimalsType.RODENTS -> NewClaimVehicleDamageRoute(MOBILITY_VEHICLE)
                QuestionCircumstanceAnimalsType.OTHER -> DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_OTHER)
            }
        }
        // Every named breakdown cause goes to vehicle damage, and only OTHER asks for a free
        // description.
        MOBILITY_CIRCUMSTANCE_BREAKDOWN -> QuestionCircumstanceBreakdownType.findById(request.claimCircumstanceTranslationKey).let {
            when(it) {
                QuestionCircumstanceBreakdownType.FLAT_TIRE -> NewClaimVehicleDamageRoute(MOBILITY_VEHICLE)
                QuestionCircumstanceBreakdownType.NO_FUEL   -> NewClaimVehicleDamageRoute(MOBILITY_VEHICLE)
                QuestionCircumstanceBreakdownType.WONT_START-> NewClaimVehicleDamageRoute(MOBILITY_VEHICLE)
                QuestionCircumstanceBreakdownType.OTHER     -> DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_OTHER)
            }
        }
        // Reads the theft-specific key, not the shared circumstance key.
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE -> request.claimVehicleRequest?.theftCircumstanceTranslationKey.let {
            when(QuestionCircumstanceThiefType.findById(it)) {
                QuestionCircumstanceThiefType.OBJECT -> QuestionRoute(MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT)
                QuestionCircumstanceThiefType.VEHICLE -> QuestionRoute(MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE)
            }
        }
        // Trace: after "yes" claimStolenItems is an empty list and the flow goes to vehicle
        // damage. After "no", or before any answer, it is null and the flow opens the object list.
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT -> when (request.claimStolenItems) {
            null -> NewClaimObjectListRoute(MOBILITY_OBJECT_LIST)
            else -> NewClaimVehicleDamageRoute(MOBILITY_VEHICLE)
        }
        // Only OTHER gets the open description; every other theft circumstance gets the
        // circumstance description.
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE -> request.claimCircumstanceTranslationKey.let {
            when(QuestionCircumstanceThiefVehicleType.findById(it)) {
                QuestionCircumstanceThiefVehicleType.OTHER -> DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_OTHER)
                else -> DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_CIRCUMSTANCE)
            }
        }

        // home
        HABITATION_REPAIR -> when(request.claimHomeRequest?.repairerContact) {
            // When a repairer has been contacted, the quote or bill question comes first.
            // HABITATION_QUOTE_OR_BILL then applies the same claim-type routing as the else branch
            // here.
            true -> QuestionRoute(HABITATION_QUOTE_OR_BILL)
            else -> when(claimType) {
                // Home theft reuses the object list route of the vehicle flow.
                HabitationClaimType.STOLEN -> NewClaimObjectListRoute(MOBILITY_OBJECT_LIST)
                HabitationClaimType.ELECTRICAL -> NewClaimAddDocumentsRoute(HABITATION_DOCUMENTS)
                HabitationClaimType.GLASS,
                HabitationClaimType.OTHER -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
                // These damage types open the room selection before anything else.
                HabitationClaimType.FIRE,
                HabitationClaimType.WATER,
                HabitationClaimType.CLIMATE,
                HabitationClaimType.VANDALISM
                -> NewClaimSelectionRoute(HABITATION_ROOMS)
                else -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
            }
        }
        // Mirrors the no-repairer routing of HABITATION_REPAIR, so the two lists of claim types
        // have to change together.
        HABITATION_QUOTE_OR_BILL -> when(claimType) {
            HabitationClaimType.STOLEN -> NewClaimObjectListRoute(MOBILITY_OBJECT_LIST)
            HabitationClaimType.ELECTRICAL -> NewClaimAddDocumentsRoute(HABITATION_DOCUMENTS)
            HabitationClaimType.GLASS,
            HabitationClaimType.OTHER -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
            HabitationClaimType.FIRE,
            HabitationClaimType.WATER,
            HabitationClaimType.CLIMATE,
            HabitationClaimType.VANDALISM
            -> NewClaimSelectionRoute(HABITATION_ROOMS)
            else -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
        }
        // Glass, leak origin and yes to theft at home all lead into HABITATION_REPAIR, whose
        // answer then picks the route by claim type.
        HABITATION_GLASS -> QuestionRoute(HABITATION_REPAIR)

        // Only a yes opens the participant list; no and unanswered both go to the home documents.
        HABITATION_OTHER_PERSON -> when(request.claimHomeRequest?.otherPerson) {
            true -> NewClaimParticipantListRoute(PARTICIPANT_LIST)
            else -> NewClaimAddDocumentsRoute(HABITATION_DOCUMENTS)
        }
        HABITATION_LEAK_ORIGIN -> QuestionRoute(HABITATION_REPAIR)
        // The electricity and boiler questions are asked in sequence, and the boiler question ends
        // at the home description.
        HABITATION_ELECTRICITY -> QuestionRoute(HABITATION_BOILER)
        HABITATION_BOILER -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
        // A yes continues to the repairer question, while no or null open the where screen with
        // HABITATION_THIEF.
        HABITATION_THIEF_HOME -> when(request.claimHomeRequest?.theftHome) {
            true -> QuestionRoute(HABITATION_REPAIR)
            else -> NewClaimWhereRoute(HABITATION_THIEF)
        }

        // travel
        TRAVEL_CAUSE -> QuestionRoute(TRAVEL_CONCERNED_PERSON)
        // Another person ("0") has to be described first. Otherwise death and disease causes ask
        // for a certificate, early return asks for cancel dates, and anything else ends at the
        // home description. The cause is read from claimCircumstanceTranslationKey, which
        // TRAVEL_CAUSE writes.
        TRAVEL_CONCERNED_PERSON -> when (request.claimTravelRequest?.insuredTravelerId) {
            "0" -> ConcernedPersonRoute(NewClaimConcernedPersonType.CONCERNED_PERSON)
            else -> when (request.claimCircumstanceTranslationKey) {
                QuestionTravelCauseType.DEATH.id() -> NewClaimAddDocumentsRoute(DEATH_CERTIFICATE)
                QuestionTravelCauseType.DISEASE.id() -> NewClaimAddDocumentsRoute(MEDICAL_CERTIFICATE)
                else -> when (claimType) {
                    // Compared against FamilyClaimType, so only its early-return constant reaches
                    // the cancel dates screen.
                    FamilyClaimType.EARLY_RETURN -> NewClaimCancelDatesRoute(CANCEL_DATES)
                    else -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
                }
            }
        }
    }

    /**
     * Builds the recap row for this question: route reopens the question, title is a string
     * resource and value is ready text. Boolean rows show no for null as well as false. Rows
     * resolved with entries.first throw NoSuchElementException when the stored key matches no
     * entry.
     */
    fun summary(request: ClaimRequest, context: Context, profile: Profile?): SummaryItem {
        return when (this) {
            MOBILITY_DRIVER_IDENTITY -> {
                // Uses the same sentinels as loadData, and any other id is shown as the profile's
                // first and last name.
                val text = when (request.claimVehicleRequest?.insuredDriverId) {
                    "-1" -> context.getString(R.string.claim_vehicle_damage_driver_none)
                    "0" -> context.getString(R.string.claim_vehicle_damage_driver_other)
                    else -> "${profile?.firstName} ${profile?.lastName}"
                }

                SummaryItem(
                    route = QuestionRoute(MOBILITY_DRIVER_IDENTITY),
                    title = R.string.claim_vehicle_damage_driver_title,
                    value = text,
                )
            }

            // Each boolean row passes the stored value through stringResForBoolean. For example,
            // immobilizedVehicle true shows the yes string, and false or null shows no.
            MOBILITY_IMMOBILIZED_VEHICLE -> SummaryItem(
                route = QuestionRoute(MOBILITY_IMMOBILIZED_VEHICLE),
                title = R.string.claim_vehicle_immobilized_title,
                value = context.getString(stringResForBoolean(request.claimVehicleRequest?.immobilizedVehicle)),
            )

            MOBILITY_INJURIES -> SummaryItem(
                route = QuestionRoute(MOBILITY_INJURIES),
                title = R.string.claim_vehicle_injured_title,
                value = context.getString(stringResForBoolean(request.claimVehicleRequest?.injuries))
            )

            MOBILITY_POLICE_PRESENCE -> SummaryItem(
                route = QuestionRoute(MOBILITY_POLICE_PRESENCE),
                title = R.string.claim_vehicle_police_on_site_title,
                value = context.getString(stringResForBoolean(request.claimVehicleRequest?.policePresence))
            )

            MOBILITY_THIRD_PERSON_IMPLICATED -> SummaryItem(
                route = QuestionRoute(MOBILITY_THIRD_PERSON_IMPLICATED),
                title = R.string.claim_vehicle_other_vehicle_title,
                value = context.getString(stringResForBoolean(request.claimVehicleRequest?.thirdPersonImplicated))
            )

            MOBILITY_REPORT_INSURANCE -> SummaryItem(
                route = QuestionRoute(MOBILITY_REPORT_INSURANCE),
                title = R.string.claim_vehicle_amicable_report_title,
                value = context.getString(stringResForBoolean(request.claimVehicleRequest?.reportInsurance))
            )

            MOBILITY_GARAGE_APPOINTMENT -> SummaryItem(
                route = QuestionRoute(MOBILITY_GARAGE_APPOINTMENT),
                title = R.string.claim_vehicle_mechanic_appointment_title,
                value = context.getString(stringResForBoolean(request.claimVehicleRequest?.garageAppointment))
            )

            // The value comes from findById on the stored key, so its text follows whatever
            // constant findById returns for that key.
            MOBILITY_QUOTE_OR_BILL -> SummaryItem(
                route = QuestionRoute(MOBILITY_QUOTE_OR_BILL),
                title = R.string.claim_vehicle_invoice_title,
                value = context.getString(QuestionQuoteType.findById(request.claimVehicleRequest?.quoteOrBillTranslationKey).titleRes())
            )

            MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE ->
                SummaryItem(
                    route = QuestionRoute(MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE),
                    title = R.string.claim_circumstances_title,
                    value = context.getString(QuestionCircumstanceMaterialDamageType.findById(request.claimCircumstanceHeaderTranslationKey).titleRes()),
                )

            // Sub-question rows take their title from the header circumstance chosen earlier, so
            // the row reads as category, then detail.
            MOBILITY_CIRCUMSTANCE_LOST_CONTROL ->
                SummaryItem(
                    route = QuestionRoute(MOBILITY_CIRCUMSTANCE_LOST_CONTROL),
                    title = QuestionCircumstanceMaterialDamageType.findById(request.claimCircumstanceHeaderTranslationKey).titleRes(),
                    value = context.getString(QuestionLostControlType.entries.first { it.id() == request.claimCircumstanceTranslationKey}.titleRes()),
                )

            MOBILITY_CIRCUMSTANCE_VANDALISM ->
                SummaryItem(
                    route = QuestionRoute(MOBILITY_CIRCUMSTANCE_VANDALISM),
                    title = QuestionCircumstanceMaterialDamageType.findById(request.claimCircumstanceHeaderTranslationKey).titleRes(),
                    value = context.getString(QuestionVandalismType.entries.first { it.id() == request.claimCircumstanceTranslationKey}.titleRes()),
                )

            // The four hit rows differ only in their route, and their value is looked up through
            // QuestionHitType.findById.
            MOBILITY_CIRCUMSTANCE_HIT_VEHICLE ->
                SummaryItem(
                    route = QuestionRoute(MOBILITY_CIRCUMSTANCE_HIT_VEHICLE),
                    title = QuestionCircumstanceMaterialDamageType.findById(request.claimCircumstanceHeaderTranslationKey).titleRes(),
                    value = context.getString(QuestionHitType.findById(request.claimCircumstanceTranslationKey).titleRes()),
                )

            MOBILITY_CIRCUMSTANCE_HIT_CYCLIST ->
                SummaryItem(
                    route = QuestionRoute(MOBILITY_CIRCUMSTANCE_HIT_CYCLIST),
                    title = QuestionCircumstanceMaterialDamageType.findById(request.claimCircumstanceHeaderTranslationKey).titleRes(),
                    value = context.getString(QuestionHitType.findById(request.claimCircumstanceTranslationKey).titleRes()),
                )

            MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE ->
                SummaryItem(
                    route = QuestionRoute(MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE),
                    title = QuestionCircumstanceMaterialDamageType.findById(request.claimCircumstanceHeaderTranslationKey).titleRes(),
                    value = context.getString(QuestionHitType.findById(request.claimCircumstanceTranslationKey).titleRes()),
                )

            MOBILITY_CIRCUMSTANCE_HIT_PERSON ->
                SummaryItem(
                    route = QuestionRoute(MOBILITY_CIRCUMSTANCE_HIT_PERSON),
                    title = QuestionCircumstanceMaterialDamageType.findById(request.claimCircumstanceHeaderTranslationKey).titleRes(),
                    value = context.getString(QuestionHitType.findById(request.claimCircumstanceTranslationKey).titleRes()),
                )

            // From here on, rows use this question's own titleRes as their title.
            MOBILITY_CIRCUMSTANCE_NATURE -> SummaryItem(
                    route = QuestionRoute(MOBILITY_CIRCUMSTANCE_NATURE),
                    title = titleRes() ,
                    value = context.getString(QuestionCircumstanceNatureType.findById(request.claimCircumstanceTranslationKey).titleRes()),
                )

            MOBILITY_CIRCUMSTANCE_ANIMALS -> SummaryItem(
                route = QuestionRoute(MOBILITY_CIRCUMSTANCE_ANIMALS),
                title = titleRes(),
                value = context.getString(QuestionCircumstanceAnimalsType.findById(request.claimCircumstanceTranslationKey).titleRes()),
            )

            MOBILITY_CIRCUMSTANCE_BREAKDOWN -> SummaryItem(
                route = QuestionRoute(MOBILITY_CIRCUMSTANCE_BREAKDOWN),
                title = titleRes(),
                value = context.getString(QuestionCircumstanceBreakdownType.findById(request.claimCircumstanceTranslationKey).titleRes()),
            )

            MOBILITY_CIRCUMSTANCE_THIEF_TYPE -> SummaryItem(
                route = QuestionRoute(MOBILITY_CIRCUMSTANCE_THIEF_TYPE),
                title = titleRes(),
                value = context.getString(QuestionCircumstanceThiefType.findById(request.claimVehicleRequest?.theftCircumstanceTranslationKey).titleRes()),
            )

            // Shows yes when nonEmptyDamagedComponents has items and no otherwise, matching how
            // loadData reads this question.
            MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT -> SummaryItem(
                route = QuestionRoute(MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT),
                title = titleRes(),
                value = context.getString(stringResForBoolean(!request.nonEmptyDamagedComponents().isNullOrEmpty())),
            )

            MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE -> SummaryItem(
                route = QuestionRoute(MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE),
                title = titleRes(),
                value = context.getString(QuestionCircumstanceThiefVehicleType.findById(request.claimCircumstanceTranslationKey).titleRes()),
            )

            // The garage choice label depends on the request, as in entries.
            MOBILITY_GARAGE_CHOICE -> SummaryItem(
                route = QuestionRoute(MOBILITY_GARAGE_CHOICE),
                title = titleRes(),
                value = context.getString(QuestionGarageChoiceType.findById(request.claimVehicleRequest?.partenaireGlass).titleRes(request)),
            )


            // home
            HABITATION_REPAIR -> SummaryItem(
                route = QuestionRoute(HABITATION_REPAIR),
                title = titleRes(),
                value = context.getString(stringResForBoolean(request.claimHomeRequest?.repairerContact)),
            )

            // Uses the same invoice title resource as the vehicle quote question.
            HABITATION_QUOTE_OR_BILL -> SummaryItem(
                route = QuestionRoute(HABITATION_QUOTE_OR_BILL),
                title = R.string.claim_vehicle_invoice_title,
                value = context.getString(QuestionQuoteType.findById(request.claimHomeRequest?.quoteOrBillTranslationKey).titleRes()),
            )

            // first throws NoSuchElementException when indoorOutdoorTranslationKey, null included,
            // matches no glass option.
            HABITATION_GLASS -> SummaryItem(
                route = QuestionRoute(HABITATION_GLASS),
                title = titleRes(),
                value = context.getString(QuestionGlassDamageType.entries.first { it.id() == request.claimHomeRequest?.indoorOutdoorTranslationKey}.titleRes()),
            )

            HABITATION_OTHER_PERSON -> SummaryItem(
                route = QuestionRoute(HABITATION_OTHER_PERSON),
                title = titleRes(),
                value = context.getString(stringResForBoolean(request.claimHomeRequest?.otherPerson)),
            )

            HABITATION_LEAK_ORIGIN -> SummaryItem(
                route = QuestionRoute(HABITATION_LEAK_ORIGIN),
                title = titleRes(),
                value = context.getString(stringResForBoolean(request.claimHomeRequest?.originLeak)),
            )

            HABITATION_ELECTRICITY -> SummaryItem(
                route = QuestionRoute(HABITATION_ELECTRICITY),
                title = titleRes(),
                value = context.getString(stringResForBoolean(request.claimHomeRequest?.mainsElectricity)),
            )

            HABITATION_BOILER -> SummaryItem(
                route = QuestionRoute(HABITATION_BOILER),
                title = titleRes(),
                value = context.getString(stringResForBoolean(request.claimHomeRequest?.boilerWorking)),
            )

            HABITATION_THIEF_HOME -> SummaryItem(
                route = QuestionRoute(HABITATION_THIEF_HOME),
                title = titleRes(),
                value = context.getString(stringResForBoolean(request.claimHomeRequest?.theftHome)),
            )

            // first throws when the stored cause is not a travel cause id; isValid for
            // TRAVEL_CAUSE checks the same membership.
            TRAVEL_CAUSE -> SummaryItem(
                route = QuestionRoute(TRAVEL_CAUSE),
                title = titleRes(),
                value = context.getString(QuestionTravelCauseType.entries.first { it.id() == request.claimCircumstanceTranslationKey}.titleRes()),
            )

            // Only "0" is shown as another person; any other traveller id is shown with the
            // profile's name.
            TRAVEL_CONCERNED_PERSON -> {
                val text = when (request.claimTravelRequest?.insuredTravelerId) {
                    "0" -> context.getString(R.string.claim_travel_other_person)
                    else -> "${profile?.firstName} ${profile?.lastName}"
                }

                SummaryItem(
                    route = QuestionRoute(TRAVEL_CONCERNED_PERSON),
                    title = titleRes(),
                    value = text
                )
            }
        }
    }

    /**
     * Question title resource, also used as the summary row title by most rows. Nature, animals,
     * breakdown and the theft vehicle question share the generic circumstances title with the
     * header question.
     */
    fun titleRes() = when(this) {
        MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE -> R.string.claim_circumstances_title
        MOBILITY_CIRCUMSTANCE_LOST_CONTROL -> R.string.claim_circumstances_loss_control
        MOBILITY_CIRCUMSTANCE_VANDALISM -> R.string.claim_circumstances_vandalism
        MOBILITY_CIRCUMSTANCE_HIT_VEHICLE -> R.string.claim_circumstances_another_vehicle_hit
        MOBILITY_CIRCUMSTANCE_HIT_CYCLIST -> R.string.claim_circumstances_cyclist_motorcyclist_hit
        MOBILITY_CIRCUMSTANCE_HIT_OBSTACLE -> R.string.claim_circumstances_obstacle_hit
        MOBILITY_CIRCUMSTANCE_HIT_PERSON -> R.string.claim_circumstances_pedestrian_hit
        MOBILITY_DRIVER_IDENTITY -> R.string.claim_vehicle_damage_driver_title
        MOBILITY_IMMOBILIZED_VEHICLE -> R.string.claim_vehicle_immobilized_title
        MOBILITY_INJURIES -> R.string.claim_vehicle_injured_title
        MOBILITY_POLICE_PRESENCE -> R.string.claim_vehicle_police_on_site_title
        MOBILITY_THIRD_PERSON_IMPLICATED -> R.string.claim_vehicle_other_vehicle_title
        MOBILITY_REPORT_INSURANCE -> R.string.claim_vehicle_amicable_report_title
        MOBILITY_GARAGE_APPOINTMENT -> R.string.claim_vehicle_mechanic_appointment_title
        MOBILITY_QUOTE_OR_BILL -> R.string.claim_vehicle_invoice_title
        MOBILITY_CIRCUMSTANCE_NATURE -> R.string.claim_circumstances_title
        MOBILITY_CIRCUMSTANCE_ANIMALS -> R.string.claim_circumstances_title
        MOBILITY_CIRCUMSTANCE_BREAKDOWN -> R.string.claim_circumstances_title
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE -> R.string.claim_steal_type_title
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE_OBJECT -> R.string.claim_damage_car_title
        MOBILITY_CIRCUMSTANCE_THIEF_TYPE_VEHICLE -> R.string.claim_circumstances_title
        MOBILITY_GARAGE_CHOICE -> R.string.claim_vehicle_mechanic_choice_title

        HABITATION_REPAIR -> R.string.claim_repairer_contact_title
        HABITATION_QUOTE_OR_BILL -> R.string.claim_vehicle_invoice_title
        HABITATION_GLASS -> R.string.claim_broken_glass_nature_title
        HABITATION_OTHER_PERSON -> R.string.claim_other_person_title
        HABITATION_LEAK_ORIGIN -> R.string.claim_origin_damage_title
        HABITATION_ELECTRICITY -> R.string.claim_home_electric_status_title
        HABITATION_BOILER -> R.string.claim_home_boiler_status_title
        HABITATION_THIEF_HOME -> R.string.claim_steal_at_home_title

        TRAVEL_CAUSE -> R.string.claim_travel_claim_cause_title
        TRAVEL_CONCERNED_PERSON -> R.string.claim_travel_affected_person_title
    }

    /**
     * Only the garage choice has a subtitle, and only when the appointment answer is an explicit
     * false; true or null give no subtitle.
     */
    fun subtitleRes(request: ClaimRequest): Int? {
        when(this) {
            MOBILITY_GARAGE_CHOICE -> {
                if (request.claimVehicleRequest?.garageAppointment == false) return R.string.claim_partner_appointment_advice
                else return null
            }

            else -> {}
        }
        return null
    }
}
