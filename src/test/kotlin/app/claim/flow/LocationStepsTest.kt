package app.claim.flow

import android.app.Application
import android.location.Address
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.PlacesStandIn

/** The location step: the address field's suggestions come from Places, a picked place's address from the Geocoder. */
// A sandbox of its own (instrumentedPackages sets it apart): after these tests in the shared one, the
// Compose test of the update check (AppUpdateCheckTest) no longer got idle.
@Config(application = Application::class, instrumentedPackages = ["stubs"])
@RunWith(AndroidJUnit4::class)
class LocationStepsTest {

    private val places = PlacesStandIn()

    @Test
    fun typingAnAddressAsksPlacesOnceTheTypingSettlesAndListsWhatItFinds() {
        val field = mutableStateOf(TextFieldValue("rue de la"))
        val suggestions = mutableStateListOf<AutocompletePrediction>()

        runBlocking {
            // A key typed within the 300 ms cancels the wait: only the settled text is asked.
            val first = launch { PlacesAutocompleteDebounce(field, places, suggestions).run() }
            field.value = TextFieldValue("rue de la gare")
            first.cancel()
            PlacesAutocompleteDebounce(field, places, suggestions).run()
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<String?>("rue de la gare"), places.queries)
        assertEquals(listOf("pl-lu-0001", "pl-fr-0001"), suggestions.map { it.placeId })
        assertEquals("12 Rue de la Gare, 1611 Luxembourg, Luxembourg", suggestions[0].getFullText(null).toString())
    }

    @Test
    fun aPointOnTheMapTakesTheGeocodersAddressAndKeepsTheZoom() {
        val marker = MarkerState(LatLng(0.0, 0.0))
        val camera = CameraPositionState(CameraPosition(LatLng(0.0, 0.0), 14f, 30f, 90f))
        val cameraPosition = mutableStateOf(camera.position)
        var address: TextFieldValue? = null
        val point = LatLng(49.6, 6.13)

        GeocodeResultHandler(marker, point, { address = it }, camera, cameraPosition).onGeocode(mutableListOf())
        assertEquals(LatLng(0.0, 0.0), marker.position)
        assertEquals(null, address)

        val found = Address(Locale.FRANCE).apply { setAddressLine(0, "12 Rue de la Gare, 1611 Luxembourg") }
        GeocodeResultHandler(marker, point, { address = it }, camera, cameraPosition).onGeocode(mutableListOf(found))

        assertEquals(point, marker.position)
        assertEquals("12 Rue de la Gare, 1611 Luxembourg", address?.text)
        assertEquals(CameraPosition(point, 14f, 0f, 0f), cameraPosition.value)
    }
}
