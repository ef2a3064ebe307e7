package lu.pelralio.claim.newclaim.presentation.ui

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.claims.SaveClaimRequestFlow
import app.client.SuccessEvent
import claim.model.ClaimHomeRequest
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.localmarket.R
import navigation.NextClaimStep
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimWhenRoute
import newclaim.navigation.QuestionRoute
import newclaim.navigation.SelectContractRoute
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

/** The wizard's screens: a home claim goes from the contract choice through its steps to the request it submits. */
@Config(application = Application::class, qualifiers = "w411dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class NewClaimScreensTest : ServerTest() {

    @get:Rule
    val composeRule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val viewModel = ClaimViewModel(repository)

    @Test
    fun aHomeClaimGoesFromTheContractThroughARequiredDescriptionToItsAnsweredQuestion() {
        var route by mutableStateOf<Any>(SelectContractRoute)
        val start = ClaimStartViewModel(repository)
        composeRule.setContent {
            AppTheme {
                when (val current = route) {
                    SelectContractRoute -> selectContractStep(Modifier, { route = it }, viewModel, start)
                    is NewClaimWhenRoute -> whenStep(Modifier, viewModel, current.type, { route = it }, {})
                    is DescriptionRoute -> descriptionStep(Modifier, viewModel, current.type, { route = it }, {})
                    is QuestionRoute -> questionStep(Modifier, viewModel, current.type, { route = it }, {}, {})
                    else -> {}
                }
            }
        }
        val continueText = context.getString(R.string.claim_step_continue)

        composeRule.waitUntil(20_000) { composeRule.onAllNodes(androidx.compose.ui.test.hasText("Maison, 12 Rue des Jardins")).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Maison, 12 Rue des Jardins").performClick()
        composeRule.waitForIdle()
        assertEquals(NextClaimStep, route)
        assertEquals(2002L, viewModel.request.riskId)

        // The claim type choice stays out of the build: its answer is set as that step would.
        viewModel.request.claimHomeRequest = ClaimHomeRequest()
        viewModel.claimType.value = HabitationClaimType.OTHER
        route = NewClaimWhenRoute(NewClaimWhenType.MOBILITY_CLAIM_DATE)
        composeRule.onNodeWithText(continueText).performClick()
        composeRule.waitForIdle()

        // The description is required: Continue with nothing typed keeps the step and says so.
        composeRule.onNodeWithText(continueText).performClick()
        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        assertEquals(DescriptionRoute(lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType.HABITATION_DESCRIPTION), route)
        assertNull(viewModel.request.claimDescription)

        composeRule.onNode(hasSetTextAction()).performTextInput("Water under the kitchen door")
        composeRule.onNodeWithText(continueText).performClick()
        composeRule.waitForIdle()

        composeRule.onNodeWithText(context.getString(R.string.claim_form_no)).performClick()
        composeRule.onNodeWithText(continueText).performClick()
        composeRule.waitForIdle()
        assertEquals(NewClaimAddDocumentsRoute(NewClaimAddDocumentsType.HABITATION_DOCUMENTS), route)
        assertEquals(3, viewModel.routeStack.value.size)

        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        val held = server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
        assertEquals("2002", held.getValue("riskId").jsonPrimitive.content)
        assertEquals("Water under the kitchen door", held.getValue("claimDescription").jsonPrimitive.content)
        assertEquals("false", held.getValue("claimHomeRequest").jsonObject.getValue("otherPerson").jsonPrimitive.content)
    }
}
