package lu.pelralio.localmarket

import app.advisors.AdvisorsRepository
import app.onboarding2.OnBoardingViewModel
import app.client.ClientContext
import app.client.HttpClientHolder
import app.login.LoginViewModel
import authclient.AuthClient
import contractstate.ContractsViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import signup.SignupViewModel
import ui.advisors.AdvisorsViewModel

/** The Koin container MyPelralioApplication starts: the API client, its repository and the view models koinViewModel() asks for. */
val appModule = module {
    single { ClientContext(HttpClientHolder.client, Dispatchers.Default) }
    single { AdvisorsRepository(get()) }
    viewModel { ContractsViewModel(get()) }
    viewModel { AdvisorsViewModel(get()) }
    viewModel { SignupViewModel(get()) }
    viewModel { OnBoardingViewModel(get()) }
    viewModel { LoginViewModel(AuthClient()) }
}
