// Stand-in for Google Maps' GoogleMap: no renderer; it keeps what the app asked for (markers,
// camera target, zoom bounds) so that tests can read it. A null marker throws, as on the real map.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap {

    private val addedMarkers = mutableListOf<MarkerOptions>()

    /** The markers added so far, in order. */
    val markers: List<MarkerOptions>
        get() = addedMarkers.toList()

    /** The last camera target, or null if the camera was never moved. */
    var cameraTarget: LatLng? = null
        private set
    var minZoom: Float? = null
        private set
    var maxZoom: Float? = null
        private set

    fun addMarker(options: MarkerOptions?) {
        addedMarkers.add(options ?: throw NullPointerException("MarkerOptions must not be null"))
    }

    fun moveCamera(update: CameraUpdate) {
        cameraTarget = update.target
    }

    /** Removes every marker. */
    fun clear() {
        addedMarkers.clear()
    }

    fun setMinZoomPreference(zoom: Float) {
        minZoom = zoom
    }

    fun setMaxZoomPreference(zoom: Float) {
        maxZoom = zoom
    }
}
