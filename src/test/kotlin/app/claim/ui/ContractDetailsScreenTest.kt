/*
 * Renders the contract details screen against a local BackendServer and checks which sections,
 * tabs and documents each contract shows. Before each test the shared client's base URL is pointed
 * at that test's server and Koin is started with appModule. After each test Koin is stopped and
 * the server shut down. Most tests call showDetails and wait for a text loaded from the server.
 * The last one renders the vehicle content directly from a TravelRisk built in the test.
 */
package app.claim.ui

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.ui.graphics.Color
import app.client.HttpClientHolder
import app.contract.details.RiskThirdParty
import app.contract.details.TravelRisk
import app.contract.details.Vehicle
import app.serializers.Document
import contractmodel.ContractType
import kotlinx.datetime.LocalDate
import lu.pelralio.localmarket.R
import lu.pelralio.localmarket.appModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import stubs.BackendServer
import theme.AppTheme

@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class ContractDetailsScreenTest {

    @get:Rule
    val composeRule = createComposeRule()

    /**
     * Started when the test instance is built, so each test gets its own server; stopApp shuts it
     * down.
     */
    private val server = BackendServer().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startApp() {
        // Each test's server has its own URL, so the holder is set again before every test, ahead
        // of startKoin.
        HttpClientHolder.baseUrl = server.baseUrl
        startKoin { modules(appModule) }
    }

    @After
    fun stopApp() {
        // Stopping Koin lets the next test's startKoin succeed, since starting it while it is
        // already running throws.
        stopKoin()
        server.stop()
    }

    /**
     * The type code is resolved through ContractType.fromCode, and the !! fails the test at once
     * if the code has no type. Only onOpenDocument is observed; the other callbacks do nothing.
     */
    private fun showDetails(contractId: Long, typeCode: Int, onOpenDocument: (Document) -> Unit = {}) = composeRule.setContent {
        AppTheme {
            showContractDetailsRoute(
                contractId = contractId,
                contractType = ContractType.fromCode(typeCode)!!,
                onBackClick = {},
                onNewClaimClick = {},
                onClaimClick = {},
                onMibeTraClick = {},
                onOpenDocument = onOpenDocument,
            )
        }
    }

    /**
     * Polls the semantics tree until some node shows exactly this text, or until 20 000 ms pass.
     * The assertions that follow therefore run on loaded data.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aVehicleContractShowsItsVehicleAndAHomeContractItsHome() {
        // Contract 1001 with type code 11 is expected to show the vehicle section with the
        // server's model and identification number, and no home section.
        showDetails(1001, 11)
        waitForText(context.getString(R.string.contracts_details_vehicle_title))
        composeRule.onNodeWithText("Golf").assertExists()
        composeRule.onNodeWithText("WVWZZZ1KZLW000001").assertExists()
        composeRule.onNodeWithText(context.getString(R.string.contracts_details_home_title)).assertDoesNotExist()
    }

    @Test
    fun aHomeContractShowsItsHomeAndHousehold() {
        // Contract 1002 with type code 20 is expected to show the home section with its address
        // and household count, and no vehicle section.
        showDetails(1002, 20)
        waitForText(context.getString(R.string.contracts_details_home_title))
        composeRule.onNodeWithText("Rue des Jardins, 12, 1234 Luxembourg").assertExists()
        composeRule.onNodeWithText("3").assertExists()
        composeRule.onNodeWithText(context.getString(R.string.contracts_details_vehicle_title)).assertDoesNotExist()
    }

    @Test
    fun aSavingsContractHasNoClaimsTabAndItsDocumentsTabOpens() {
        // The finance type title marks the load. The contract has no claims tab, and its documents
        // tab ends on the empty-state title.
        showDetails(1005, 61)
        waitForText(context.getString(R.string.contracts_type_finance))
        composeRule.onNodeWithText(context.getString(R.string.contracts_details_claims_tab)).assertDoesNotExist()

        composeRule.onNodeWithText(context.getString(R.string.contracts_details_documents_tabs)).performClick()
        waitForText(context.getString(R.string.contracts_details_documents_empty_title))
    }

    @Test
    fun aContractsDocumentsTabListsItsDocumentsAndOpensOne() {
        var opened: String? = null
        // The callback records the opened document's id. The test waits for one listed title, then
        // scrolls to another document and taps it.
        showDetails(1001, 11) { opened = it.documentId }
        composeRule.onNodeWithText(context.getString(R.string.contracts_details_documents_tabs)).performClick()
        waitForText("Carte verte 2025")

        composeRule.onNodeWithText("Conditions particulieres Auto").performScrollTo().performClick()
        assertEquals("DOC-5001", opened)
    }

    @Test
    fun aTakerWithoutLastNameIsShownByFirstNameAndEveryInsuredPlateIsListed() {
        val day = LocalDate(1980, 5, 4)
        // Built in memory: one third party of type taker with only a first name, and two vehicles
        // whose plates are expected joined by a comma on one line. The same date fills every date
        // field, since none of them is asserted.
        val risk = TravelRisk(
            canGenerateAttestation = false, displayMode = 0, id = 9, suspended = false, numberOfThirdParties = 1, numberOfVehiclesInsured = 2,
            thirdParties = listOf(RiskThirdParty(birthDate = day, firstName = "Marie", type = "taker")),
            vehicles = listOf(Vehicle(firstRegistrationDate = day, licencePlateNumber = "AB 1234"), Vehicle(firstRegistrationDate = day, licencePlateNumber = "CD 5678")),
        )
        composeRule.setContent { AppTheme { showVehicleContractContent(Color.Blue, risk) {} } }

        composeRule.onNodeWithText("Marie").assertExists()
        composeRule.onNodeWithText("AB 1234, CD 5678").assertExists()
    }
}
