// Stand-in for Google Maps' CameraUpdateFactory: builds camera moves. The point's type is nullable
// because the app's is; a null point throws, as in the real factory.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng?): CameraUpdate = CameraUpdate(latLng ?: throw NullPointerException("latLng must not be null"))
}
