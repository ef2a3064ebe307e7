/*
 * A Geocoder callback applies the first address found for a given point. It moves the marker to
 * that point, reports the address's first line as a TextFieldValue, and recentres the camera there
 * at the current zoom.
 */
package app.claim.flow

import android.location.Address
import android.location.Geocoder
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState

class GeocodeResultHandler(
    val mapController: MarkerState,
    val location: LatLng,
    val onAddress: (TextFieldValue) -> Unit,
    val cameraState: CameraPositionState,
    val cameraPosition: MutableState<CameraPosition>
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        // An empty result list changes nothing: the marker, the address text and the camera
        // position all stay as they were.
        addresses.firstOrNull()?.let { address ->
            mapController.position = location
            onAddress(TextFieldValue(address.getAddressLine(0)))

            val updatedLatLng = LatLng(location.latitude, location.longitude)
            val zoom = cameraState.position.zoom
            // Bearing and tilt are reset to 0, and cameraState is read only for its zoom.
            cameraPosition.value = CameraPosition(updatedLatLng, zoom, 0f, 0f)
        }
    }
}
