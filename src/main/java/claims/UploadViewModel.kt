package claims

import app.advisors.AdvisorsRepository
import androidx.lifecycle.ViewModel
import flow.collect.MutableStateFlow

class UploadViewModel(
    val repository: AdvisorsRepository
) : ViewModel() {
    /**
     * The element type is inferred from TimeoutConfig, so only values of that type fit.
     */
    val state = MutableStateFlow(TimeoutConfig)
}
