// Stand-in for Google Maps' CameraUpdateFactory: builds camera moves. Takes a nullable point
// because the app passes null for a location without coordinates.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng?): CameraUpdate? = latLng?.let { CameraUpdate(it) }
}
