package stubs

import org.junit.Rule

/** A view model against the backend replacement: viewModelScope runs on a test main dispatcher. */
abstract class ViewModelTest : ServerTest() {

    @get:Rule
    val mainDispatcher = MainDispatcherRule()
}
