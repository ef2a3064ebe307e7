/*
 * Drives the electrical-device list step, the travel-expense list step and the whole
 * NewClaimWizard as Compose UI tests under Robolectric on a tall screen, backed by the stub
 * server. Each test seeds the ClaimViewModel's request, composes one screen and works it by its
 * visible texts. It then checks the condition handed to the next-step callback, the view model's
 * request or route stack, and, through submittedRequest, the JSON the server stored for the saved
 * request.
 */
package app.claim.flow

import android.app.Application
import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.claims.SaveClaimRequestFlow
import app.client.SuccessEvent
import app.navigation2.NewClaimWizard
import app.util.ClaimTitles
import claim.model.ClaimHomeDeviceRequest
import claim.model.ClaimHomeRequest
import claim.model.ClaimRequest
import claim.model.ClaimTravelRequest
import claim.model.Condition
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.DeviceDamageType
import lu.pelralio.claim.newclaim.data.model.DeviceType
import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType
import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.localmarket.R
import newclaim.navigation.DeviceListRoute
import newclaim.navigation.NewClaimWhenRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ServerTest
import synomex.ClaimStartViewModel
import synomex.ClaimViewModel
import theme.AppTheme

/** The electrical-device and travel-expense steps as the wizard shows them: their lists go into the claim request it submits. */
@Config(application = Application::class, qualifiers = "w411dp-h1400dp")
@RunWith(AndroidJUnit4::class)
class DeviceAndExpenseStepsTest : ServerTest() {

    /**
     * setContent may be called only once per test, so each test composes a single screen.
     */
    @get:Rule
    val composeRule = createComposeRule()

    /**
     * Resource strings come from the app context, so nodes are found by the same text the screens
     * render.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh view model and
     * request.
     */
    private val viewModel = ClaimViewModel(repository)
    /**
     * Written by the step's next-step callback. It stays null while a step refuses to move on.
     */
    private var next: Condition? = null

    private fun text(id: Int) = context.getString(id)

    /**
     * Puts labels into the shared ClaimTitles.titles map before composing, so the type and damage
     * pickers show these texts. Then it seeds a home request holding the given devices, where null
     * means none.
     */
    private fun showDevices(devices: List<ClaimHomeDeviceRequest>?) {
        ClaimTitles.titles[DeviceType.FRIDGE.stringId()] = "Fridge"
        ClaimTitles.titles[DeviceType.OVEN.stringId()] = "Oven"
        ClaimTitles.titles[DeviceDamageType.entries.first().stringId()] = "Surge"
        viewModel.setRequest(ClaimRequest(riskId = 2002, claimHomeRequest = ClaimHomeRequest(claimHomeDeviceRequests = devices)))
        // The trailing {} passes a no-op for the screen's last callback.
        composeRule.setContent {
            AppTheme { ElectricalDeviceScreens.DeviceListScreen(Modifier, viewModel, NewClaimDeviceListType.DEVICE_LIST, { next = it }, {}) }
        }
    }

    /**
     * Saves the view model's current request through SaveClaimRequestFlow and takes the new id
     * from the last SuccessEvent. It then returns the object with that claimRequestId from the
     * server's claimRequests array. first throws when no object matches.
     */
    private fun submittedRequest() = run {
        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
    }

    @Test
    fun theDevicesOfTheRequestAreListedWhenTheStepOpens() {
        // A device already in the request appears under its ClaimTitles label as soon as the step
        // opens.
        showDevices(listOf(ClaimHomeDeviceRequest(deviceTypeTranslationKey = DeviceType.FRIDGE.stringId())))

        composeRule.onNodeWithText("Fridge").assertExists()
    }

    @Test
    fun aResumedElectricalDraftWithItsDevicesPassesOverTheDeviceStep() {
        // An electrical draft that already holds one device.
        viewModel.setRequest(ClaimRequest(
            riskId = 2002, claimNatureTranslationKey = HabitationClaimType.ELECTRICAL.claimId, claimDate = "2026-12-01T10:00:00",
            claimHomeRequest = ClaimHomeRequest(claimHomeDeviceRequests = listOf(ClaimHomeDeviceRequest(deviceTypeTranslationKey = DeviceType.FRIDGE.stringId()))),
        ))
        // The wizard starts with isLoading already true and this draft already in the view model.
        viewModel.isLoading.value = true
        composeRule.setContent { AppTheme { NewClaimWizard({}, viewModel, ClaimStartViewModel(repository)) } }

        // The HABITATION_REPAIR question's title shows that the wizard has gone past the device
        // step.
        val question = text(NewClaimQuestionType.HABITATION_REPAIR.titleRes())
        // The wizard advances with no clicks, so the test waits up to 20 000 ms for that title to
        // appear.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(question)).fetchSemanticsNodes().isNotEmpty() }
        // The stack holds the date step, then the device list, showing that the device step was
        // passed through rather than skipped.
        assertEquals(
            listOf(NewClaimWhenRoute(NewClaimWhenType.MOBILITY_CLAIM_DATE), DeviceListRoute(NewClaimDeviceListType.DEVICE_LIST)),
            viewModel.routeStack.value.map { it.route },
        )
    }

    @Test
    fun anAddedDeviceGoesIntoTheSubmittedRequest() {
        showDevices(null)
        // Opens the add form, then picks the type and damage through their pickers by the labels
        // set in showDevices.
        composeRule.onNodeWithText(text(R.string.claim_electrical_device_add_other_device)).performClick()
        composeRule.onNodeWithText(text(R.string.claim_electrical_device_type)).performClick()
        composeRule.onNodeWithText("Oven").performClick()
        composeRule.onNodeWithText(text(R.string.claim_electrical_device_damage_type)).performClick()
        composeRule.onNodeWithText("Surge").performClick()
        composeRule.onNodeWithText(text(R.string.claim_electrical_device_brand)).performTextInput("Acme")
        composeRule.onNodeWithText(text(R.string.claim_electrical_device_model)).performTextInput("X1")
        composeRule.onNodeWithText(text(R.string.claim_electrical_device_price)).performTextInput("450")
        // The date field is below the fold. The first clickable node containing "15" is taken as
        // the day, and OK confirms it.
        composeRule.onNodeWithText("dd.mm.yyyy").performScrollTo().performClick()
        composeRule.onAllNodes(hasText("15", substring = true) and hasClickAction()).onFirst().performClick()
        composeRule.onNodeWithText("OK").performClick()
        composeRule.onNodeWithText(text(R.string.claim_electrical_device_description)).performScrollTo().performTextInput("Stopped after a storm")
        // Saving closes the form, which shows as the save button disappearing while the new device
        // is listed.
        composeRule.onNodeWithText(text(R.string.claim_add_cta)).performScrollTo().performClick()

        composeRule.onNodeWithText(text(R.string.claim_add_cta)).assertDoesNotExist()
        composeRule.onNodeWithText("Oven").assertExists()
        // Continue hands the step's next condition to the callback and records the device's label
        // as the last route's value.
        composeRule.onNodeWithText(text(R.string.claim_step_continue)).performClick()

        assertEquals(NewClaimDeviceListType.DEVICE_LIST.nextStep(), next)
        assertEquals("Oven", viewModel.routeStack.value.last().value)
        // The device list in the stored JSON has exactly one entry, or single throws.
        val device = submittedRequest().getValue("claimHomeRequest").jsonObject.getValue("claimHomeDeviceRequests").jsonArray.single().jsonObject
        assertEquals(DeviceType.OVEN.stringId(), device.getValue("deviceTypeTranslationKey").jsonPrimitive.content)
        assertEquals("Acme", device.getValue("deviceBrand").jsonPrimitive.content)
        assertEquals("X1", device.getValue("deviceModel").jsonPrimitive.content)
        // The price typed as "450" is stored as a JSON number, and the date is stored as an ISO
        // LocalDate whose day is 15.
        assertEquals(450L, device.getValue("purchasingPrice").jsonPrimitive.long)
        assertEquals(15, kotlinx.datetime.LocalDate.parse(device.getValue("purchasingDate").jsonPrimitive.content).dayOfMonth)
    }

    @Test
    fun continuingWithNoDeviceStaysAndSaysTheFieldIsRequired() {
        showDevices(null)
        // With an empty list, Continue shows the required-field error instead of moving on.
        composeRule.onNodeWithText(text(R.string.claim_step_continue)).performClick()

        composeRule.onNodeWithText(text(R.string.form_validation_error_empty)).assertExists()
        assertNull(next)
        // The device list stays null, not empty, so nothing was written into the request.
        assertNull(viewModel.request.claimHomeRequest?.claimHomeDeviceRequests)
    }

    private fun showExpenses() {
        // A travel request with no expenses. The helper also opens the add-expense form.
        viewModel.setRequest(ClaimRequest(riskId = 2004, claimTravelRequest = ClaimTravelRequest()))
        composeRule.setContent {
            AppTheme { ExpenseListContent(Modifier, viewModel, NewClaimExpenseListType.TRAVEL_EXPENSE_LIST, { next = it }, {}) }
        }
        composeRule.onNodeWithText(text(R.string.claim_add_expense_cta)).performClick()
    }

    @Test
    fun aSavedExpenseClosesTheFormAndGoesIntoTheSubmittedRequest() {
        showExpenses()
        // The expense name field carries the stolen-object name label.
        composeRule.onNodeWithText(text(R.string.claim_add_stolen_object_name)).performTextInput("Hotel night")
        composeRule.onNodeWithText("dd.mm.yyyy").performClick()
        composeRule.onAllNodes(hasText("15", substring = true) and hasClickAction()).onFirst().performClick()
        composeRule.onNodeWithText("OK").performClick()
        // The spent amount of 120 and the refunded 20 are stored as separate fields, not as a net
        // 100.
        composeRule.onNodeWithText(text(R.string.claim_add_expense_price)).performTextInput("120")
        composeRule.onNodeWithText(text(R.string.claim_amount_already_refund)).performTextInput("20")
        composeRule.onNodeWithText(text(R.string.claim_add_cta)).performScrollTo().performClick()

        composeRule.onNodeWithText(text(R.string.claim_add_cta)).assertDoesNotExist()
        composeRule.onNodeWithText("Hotel night").assertExists()
        composeRule.onNodeWithText(text(R.string.claim_step_continue)).performClick()

        // The expense list in the stored JSON must hold exactly the one saved entry.
        assertEquals(NewClaimExpenseListType.TRAVEL_EXPENSE_LIST.nextStep(), next)
        val expense = submittedRequest().getValue("claimTravelRequest").jsonObject.getValue("travelExpenditures").jsonArray.single().jsonObject
        assertEquals("Hotel night", expense.getValue("name").jsonPrimitive.content)
        assertEquals(120L, expense.getValue("spentAmount").jsonPrimitive.long)
        assertEquals(20L, expense.getValue("refundedAmount").jsonPrimitive.long)
        // No currency was entered, yet the stored expense carries EUR.
        assertEquals("EUR", expense.getValue("currency").jsonPrimitive.content)
    }

    @Test
    fun anExpenseWithNoNameStaysInTheFormWithItsError() {
        showExpenses()
        // Only a price is given, so saving has to fail on the empty name.
        composeRule.onNodeWithText(text(R.string.claim_add_expense_price)).performTextInput("120")
        composeRule.onNodeWithText(text(R.string.claim_add_cta)).performScrollTo().performClick()

        composeRule.onNodeWithText(text(R.string.form_validation_error_empty)).assertExists()
        composeRule.onNodeWithText(text(R.string.claim_add_cta)).assertExists()
        // A refused expense leaves travelExpenditures null in the request.
        assertNull(viewModel.request.claimTravelRequest?.travelExpenditures)
    }
}
