package synomex

import androidx.lifecycle.ViewModel
import app.advisors.AdvisorsRepository
import claim.model.DocumentGroup
import kotlinx.coroutines.flow.MutableStateFlow

class NavigationViewModel(val config: AdvisorsRepository) : ViewModel() {

    val routeState = MutableStateFlow(TimeoutConfig)
    /**
     * These are typed Any so callers can emit unrelated state objects into them.
     */
    val selection = MutableStateFlow<Any>(FontWeightItem)
    val status = MutableStateFlow<Any>(ClaimRoom)
    val groups = MutableStateFlow(listOf<DocumentGroup>())

}
