/*
 * Builds the Koin definitions this app resolves. One shared ClientContext wraps
 * HttpClientHolder.client with Dispatchers.Default. The singletons are created on first request
 * and reused. Each viewModel entry builds its view model from get() lookups, which Koin matches by
 * constructor parameter type, plus any values the caller passes with parametersOf.
 */
package lu.pelralio.localmarket

import app.advisors.AdvisorsRepository
import app.onboarding2.OnBoardingViewModel
import app.client.ClientContext
import app.client.HttpClientHolder
import app.quotes.QuotesViewModel
import contractmodel.ContractType
import contracts.viewmodel.ContractFlowViewModel
import contracts.viewmodel.ContractUiViewModel
import app.login.LoginViewModel
import contractstate.ContractsViewModel
import claims.UploadViewModel
import app.viewmodel.LoadingStateViewModel
import claims.ClaimViewModel
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import kotlinx.coroutines.Dispatchers
import news.HomeViewModel
import news.NewsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import signup.SignupViewModel
import ui.advisors.AdvisorsViewModel
import app.identity.ProfileViewModel
import lu.pelralio.more.paperless.presentation.ui.PaperlessViewModel
import documents2.DocumentsViewModel
import app.document.viewer.PendingDocumentsViewModel
import app.document.viewer.DocumentStateHolder
import synomex.ClaimStartViewModel
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.android.ext.koin.androidContext

/** The Koin container MyPelralioApplication starts: the API client, its repository and the view models koinViewModel() asks for. */
val appModule = module {
    // single keeps one ClientContext for the whole container, so every definition that asks for it
    // shares the same HTTP client.
    single { ClientContext(HttpClientHolder.client, Dispatchers.Default) }
    single { AdvisorsRepository(get()) }
    viewModel { ContractsViewModel(get()) }
    viewModel { AdvisorsViewModel(get()) }
    viewModel { NewsViewModel(get()) }
    viewModel { HomeViewModel(get()) }
    viewModel { QuotesViewModel(get()) }
    // The lambda destructures the caller's parametersOf values by position, so they must be passed
    // as (contractId, contractType) in that order.
    viewModel { (contractId: Long, contractType: ContractType) -> ContractUiViewModel(contractId, contractType, get()) }
    viewModel { (advisorId: Long) -> ContractFlowViewModel(advisorId, get()) }
    viewModel { ProfileViewModel(get()) }
    viewModel { PaperlessViewModel(get()) }
    viewModel { SignupViewModel(get()) }
    viewModel { OnBoardingViewModel(get()) }
    viewModel { LoginViewModel() }
    viewModel { UploadViewModel(get()) }
    viewModel { LoadingStateViewModel(get()) }
    // There are four positional parameters here. claimId and totalMonths may be passed as null.
    viewModel { (claimNumber: String, claimId: Long?, totalMonths: Int?, claimStatus: ClaimStatus) -> ClaimViewModel(claimNumber, claimId, totalMonths, claimStatus, get()) }
    viewModel { DocumentsViewModel(get()) }
    viewModel { PendingDocumentsViewModel(get()) }
    // The six values are read by index and cast to whatever DocumentStateHolder's constructor
    // expects at each position, so the caller's order must match it exactly.
    viewModel { params -> DocumentStateHolder(get(), params[0], params[1], params[2], params[3], params[4], params[5]) }
    // This is written fully qualified because claims.ClaimViewModel is already imported under the
    // same simple name.
    viewModel { synomex.ClaimViewModel(get()) }
    viewModel { ClaimStartViewModel(get()) }
    // androidContext() only works if the Android context was given to Koin at startup; otherwise
    // resolving PlacesClient throws.
    single<PlacesClient> { Places.createClient(androidContext()) }
    viewModel { synomex.NavigationViewModel(get()) }
}
