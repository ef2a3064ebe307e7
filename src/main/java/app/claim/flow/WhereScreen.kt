package app.claim.flow

import android.location.Geocoder
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.compose.ErrorMessage
import app.ui.compose.MyPelralioTextFieldConfiguration
import app.ui.compose.PrimaryButton
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import components.TextInputField
import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import org.koin.compose.koinInject
import synomex.ClaimViewModel
import theme.Dimens

/**
 * What the location step's field and map hold while the user picks a place: the address text, the
 * suggestions Places gives for it, the map's marker and camera.
 */
class WhereContentState(val placesClient: PlacesClient) {
    val field = mutableStateOf(TextFieldValue())
    val suggestions = mutableStateListOf<AutocompletePrediction>()

    /** True while the field holds text typed (Places is asked for it), false once a place is picked. */
    var typing by mutableStateOf(false)
    val marker = MarkerState()
    val camera = CameraPositionState()
    val cameraPosition = mutableStateOf(camera.position)
}

object WhereScreen {

    /**
     * The address field with Places' suggestions below it, and the map: a suggestion picked takes
     * its address and, once Places gives it, its position; a point tapped on the map takes the
     * Geocoder's address for it. It starts from [address] and [location]; [content] follows the map.
     */
    @Composable
    fun WhereContent(
        modifier: Modifier,
        title: String,
        hint: String,
        address: String,
        location: LatLng,
        state: WhereContentState,
        content: @Composable () -> Unit,
    ) {
        val context = LocalContext.current
        val focusManager = LocalFocusManager.current
        LaunchedEffect(address, location) {
            state.field.value = TextFieldValue(address)
            state.marker.position = location
            state.cameraPosition.value = CameraPosition(location, ZOOM, 0f, 0f)
        }
        LaunchedEffect(state.field.value.text) {
            if (state.typing) PlacesAutocompleteDebounce(state.field, state.placesClient, state.suggestions).run()
        }
        LaunchedEffect(state.cameraPosition.value) { state.camera.position = state.cameraPosition.value }

        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.screenContentSpacing)) {
            Text(title, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineSmall)
            TextInputField(
                field = MyPelralioTextFieldConfiguration(state.field.value, hint, isLast = true),
                onValueChange = {
                    state.typing = true
                    state.field.value = it
                },
            )
            if (state.typing) {
                state.suggestions.forEach { suggestion ->
                    val text = suggestion.getFullText(null).toString()
                    Text(
                        text,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.fillMaxWidth().clickable {
                            focusManager.clearFocus()
                            state.typing = false
                            state.suggestions.clear()
                            state.field.value = TextFieldValue(text)
                            val request = FetchPlaceRequest.builder(suggestion.placeId, listOf(Place.Field.LAT_LNG)).build()
                            state.placesClient.fetchPlace(request).addOnSuccessListener { response ->
                                response.place.location?.let {
                                    state.marker.position = it
                                    state.cameraPosition.value = CameraPosition(it, ZOOM, 0f, 0f)
                                }
                            }
                        }.padding(vertical = Dimens.itemSpacing),
                    )
                }
            }
            GoogleMap(
                modifier = Modifier.fillMaxWidth().height(240.dp),
                cameraPositionState = state.camera,
                onMapClick = { point ->
                    state.typing = false
                    Geocoder(context).getFromLocation(
                        point.latitude,
                        point.longitude,
                        1,
                        GeocodeResultHandler(state.marker, point, { state.field.value = it }, state.camera, state.cameraPosition),
                    )
                },
            ) {
                Marker(state = state.marker)
            }
            content()
        }
    }

    /**
     * The place picker: [WhereContent] under [title], its field hinted by [hint], and a button that
     * hands the address and the marker's position to [onResult].
     */
    @Composable
    fun AddressPicker(
        modifier: Modifier?,
        title: String,
        hint: String,
        address: String?,
        location: LatLng,
        content: @Composable () -> Unit,
        onResult: (String, LatLng) -> Unit,
    ) {
        val placesClient = koinInject<PlacesClient>()
        val state = remember { WhereContentState(placesClient) }
        WhereContent(modifier ?: Modifier, title, hint, address.orEmpty(), location, state) {
            content()
            PrimaryButton(
                onClick = { onResult(state.field.value.text, state.marker.position) },
                text = stringResource(R.string.claim_step_continue),
            )
        }
    }

    /** The zoom of a place picked or loaded. */
    private const val ZOOM = 15f
}

/**
 * The new-claim location step: the place the type asks for (where the claim happened, the garage,
 * where the theft happened, the travel destination). Continue with no address keeps the step with
 * the required-field error; otherwise the address and position go into the request and the next
 * step opens.
 */
@Composable
fun WhereScreen(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimWhereType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isResuming by viewModel.isLoading.collectAsState()
    val currentStep by viewModel.claimType.collectAsState()
    val sendState by viewModel.screenState.collectAsState()
    var showError by remember { mutableStateOf(false) }

    BackHandler { onBackPressed() }
    LaunchedEffect(Unit) {
        if (isResuming) viewModel.resumeStep(type, currentStep, onContinue)
    }

    WhereScreen.AddressPicker(
        modifier,
        stringResource(type.titleRes()),
        stringResource(type.placeholderRes()),
        type.loadData(viewModel.request),
        type.loadPosition(viewModel.request),
        {
            when {
                showError -> ErrorMessageType.GENERIC
                sendState == ErrorRoute -> ErrorMessageType.OFFLINE
                sendState == ExceptionRoute -> ErrorMessageType.API_ERROR
                else -> null
            }?.let { ErrorMessage(it) }
        },
    ) { address, position ->
        if (address.isBlank()) {
            showError = true
        } else {
            showError = false
            viewModel.saveWhere(type, address, position, currentStep, onContinue)
        }
    }
}
