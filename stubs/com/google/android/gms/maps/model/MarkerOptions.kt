// Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model): a marker's position
// and title, set by chainable calls and readable afterwards.
package com.google.android.gms.maps.model

class MarkerOptions {

    private var markerPosition: LatLng? = null
    private var markerTitle: String? = null

    fun position(latLng: LatLng): MarkerOptions {
        markerPosition = latLng
        return this
    }

    fun title(title: String?): MarkerOptions {
        markerTitle = title
        return this
    }

    fun getPosition(): LatLng? = markerPosition

    fun getTitle(): String? = markerTitle

    override fun toString(): String = "MarkerOptions($markerPosition, $markerTitle)"
}
