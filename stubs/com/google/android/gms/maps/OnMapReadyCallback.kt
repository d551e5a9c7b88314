// Stand-in for Google Maps' OnMapReadyCallback: receives the map once it can be used.
package com.google.android.gms.maps

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
