/*
 * Runs the location and stolen-objects steps of the claim wizard in Compose. Before each test, a
 * Koin module supplies a PlacesStandIn as the PlacesClient that the address field uses. The first
 * test drives the whole NewClaimWizard from picking a home risk, through the theft type, the where
 * question, the address step and the object list, then checks the view model's request and the
 * server's stored JSON. The other two tests render WhereScreen or ClaimObjectsScreen on their own
 * to check that a missing address or object name keeps the user on the step. pickPlace types into
 * the single text field and waits for the suggested address before picking it.
 */
package app.claim.flow

import android.app.Application
import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.claims.SaveClaimRequestFlow
import app.client.SuccessEvent
import app.navigation2.NewClaimWizard
import claim.model.ClaimRequest
import claim.model.ClaimTravelRequest
import claim.model.Condition
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType
import lu.pelralio.localmarket.R
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimTravelDatesRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.annotation.Config
import stubs.PlacesStandIn
import stubs.ServerTest
import synomex.ClaimStartViewModel
import synomex.ClaimViewModel
import theme.AppTheme

/** The location and stolen-objects steps: the place picked and the objects added go into the claim request the wizard submits. */
// The default screen: with a width or height qualifier, Robolectric never gets idle once a text
// field shows in a dialog (robolectric/robolectric#8460), as the object form does.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class WhereAndObjectsStepsTest : ServerTest() {

    /**
     * Each test renders content once, either the whole wizard or a single step screen.
     */
    @get:Rule
    val composeRule = createComposeRule()

    /**
     * Used to look up string resources, so the tests find nodes by the same text the screens show.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val viewModel = ClaimViewModel(repository)
    private val continueText = context.getString(R.string.claim_step_continue)

    @Before
    fun startPlaces() {
        // startKoin throws if a global Koin is already running, so it is started before each test
        // and stopped after each one.
        startKoin { modules(module { single<PlacesClient> { PlacesStandIn() } }) }
    }

    @After
    fun stopPlaces() {
        stopKoin()
    }

    private fun pickPlace(typed: String, address: String) {
        // onNode needs exactly one node with a set-text action, so this works only on a screen
        // with a single text field.
        composeRule.onNode(hasSetTextAction()).performTextInput(typed)
        // Suggestions show up after typing settles, so the test waits up to five seconds for the
        // address before clicking it.
        composeRule.waitUntil(5_000) { composeRule.onAllNodes(hasText(address)).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText(address).performScrollTo().performClick()
    }

    @Test
    fun aHomeTheftsPlaceAndItsStolenObjectGoIntoTheSubmittedRequest() {
        // The full wizard, starting from the risk list that ClaimStartViewModel loads from the
        // test server.
        composeRule.setContent { AppTheme { NewClaimWizard({}, viewModel, ClaimStartViewModel(repository)) } }
        // Waits up to 20 seconds for the risk list to load before picking the home risk.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText("Maison, 12 Rue des Jardins")).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Maison, 12 Rue des Jardins").performScrollTo().performClick()
        composeRule.onNodeWithText(context.getString(R.string.claims_home_stolen_title)).performScrollTo().performClick()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        // Dismisses the dialog that appears after continue, using the platform's OK label.
        composeRule.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        // Not stolen at home: the wizard asks where.
        composeRule.onNodeWithText(context.getString(R.string.claim_form_no)).performScrollTo().performClick()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // The where step for a home theft shows its own title.
        composeRule.onNodeWithText(context.getString(NewClaimWhereType.HABITATION_THIEF.titleRes())).assertExists()
        pickPlace("hollerich", "3 Rue de Hollerich, 1740 Luxembourg, Luxembourg")
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // The object list shown here is of the MOBILITY_OBJECT_LIST type, even though this is a
        // home claim.
        composeRule.onNodeWithText(context.getString(NewClaimObjectListType.MOBILITY_OBJECT_LIST.titleRes())).assertExists()
        composeRule.onNodeWithText(context.getString(R.string.claim_add_object_cta)).performScrollTo().performClick()
        // The form's fields are found by their label text, not by their order.
        composeRule.onNode(hasSetTextAction() and hasText(context.getString(R.string.claim_add_stolen_object_name))).performTextInput("Bicycle")
        composeRule.onNode(hasSetTextAction() and hasText(context.getString(R.string.claim_add_expense_price))).performTextInput("450")
        composeRule.onNodeWithText(context.getString(R.string.claim_add_cta)).performClick()
        composeRule.onNodeWithText("Bicycle").assertExists()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // Reaching the description step shows that both earlier steps were accepted; its title
        // depends on the request.
        composeRule.onNodeWithText(context.getString(NewClaimDescriptionType.HABITATION_DESCRIPTION.titleRes(viewModel.request))).assertExists()
        assertEquals("3 Rue de Hollerich, 1740 Luxembourg, Luxembourg", viewModel.request.claimHomeRequest?.theftAddress)
        // The price typed as text is stored as a Long: "450" becomes 450L.
        assertEquals(listOf("Bicycle" to 450L), viewModel.request.claimStolenItems?.map { it.itemDescription to it.purchasingPrice })

        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        val held = server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
        assertEquals("3 Rue de Hollerich, 1740 Luxembourg, Luxembourg", held.getValue("claimHomeRequest").jsonObject.getValue("theftAddress").jsonPrimitive.content)
        val item = held.getValue("claimStolenItems").jsonArray.single().jsonObject
        assertEquals("Bicycle", item.getValue("itemDescription").jsonPrimitive.content)
        assertEquals(450L, item.getValue("purchasingPrice").jsonPrimitive.long)
    }

    @Test
    fun withNoAddressTheStepStaysAndAPickedPlaceKeepsThePositionPlacesGivesForIt() {
        var next: Condition? = null
        // A travel request, so the destination address and coordinates go into claimTravelRequest.
        viewModel.setRequest(ClaimRequest(riskId = 3201, claimTravelRequest = ClaimTravelRequest()))
        // WhereScreen is given a scrolling modifier so performScrollTo can reach the continue
        // button.
        composeRule.setContent { AppTheme { WhereScreen(Modifier.verticalScroll(rememberScrollState()), viewModel, NewClaimWhereType.TRAVEL_DESTINATION, { next = it as Condition }, {}) } }

        // Continue with no address shows the empty-field message and writes no destination.
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        assertNull(next)
        assertNull(viewModel.request.claimTravelRequest?.destinationAddress)

        pickPlace("thionville", "8 Rue de la Gare, 57100 Thionville, France")
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // For TRAVEL_DESTINATION, the next route is the travel dates step.
        assertEquals(NewClaimTravelDatesRoute(NewClaimTravelDatesType.TRAVEL_DATES), next)
        val travel = viewModel.request.claimTravelRequest!!
        assertEquals("8 Rue de la Gare, 57100 Thionville, France", travel.destinationAddress)
        // The coordinates are the ones the Places client gives for the picked place, stored with
        // the address.
        assertEquals(49.3583 to 6.1679, travel.destinationLatitude to travel.destinationLongitude)
    }

    @Test
    fun anObjectWithoutItsNameIsNotAdded() {
        var next: Condition? = null
        // A request with neither a home nor a travel part; the objects go into claimStolenItems on
        // the request itself.
        viewModel.setRequest(ClaimRequest(riskId = 2002))
        composeRule.setContent { AppTheme { ClaimObjectsScreen(Modifier, viewModel, NewClaimObjectListType.MOBILITY_OBJECT_LIST, { next = it }, {}) } }

        composeRule.onNodeWithText(context.getString(R.string.claim_add_object_cta)).performClick()
        // Only the price is filled, leaving the name blank.
        composeRule.onNode(hasSetTextAction() and hasText(context.getString(R.string.claim_add_expense_price))).performTextInput("450")
        composeRule.onNodeWithText(context.getString(R.string.claim_add_cta)).performClick()

        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        // Cancel closes the form without adding anything.
        composeRule.onNodeWithText(context.getString(android.R.string.cancel)).performClick()
        composeRule.onNodeWithText(continueText).performClick()
        // An empty list, not null: continuing with no objects still writes claimStolenItems and
        // moves on to the description step.
        assertEquals(emptyList<Any>(), viewModel.request.claimStolenItems)
        assertEquals(DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_CIRCUMSTANCE), next)
    }
}
