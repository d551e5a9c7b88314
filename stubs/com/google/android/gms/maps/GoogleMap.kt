// Stand-in for Google Maps' GoogleMap: no renderer; it keeps what the app asked for (markers,
// camera target, zoom bounds) so that tests can read it. Null markers and camera moves are ignored.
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
        if (options != null) addedMarkers.add(options)
    }

    fun moveCamera(update: CameraUpdate?) {
        if (update != null) cameraTarget = update.target
    }

    fun setMinZoomPreference(zoom: Float) {
        minZoom = zoom
    }

    fun setMaxZoomPreference(zoom: Float) {
        maxZoom = zoom
    }
}
