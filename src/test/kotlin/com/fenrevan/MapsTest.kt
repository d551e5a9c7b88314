/*
 * Tests both map screens by asking each screen's SupportMapFragment for its GoogleMap, then
 * reading the markers, camera target and zoom limits it was given. The place map marks the
 * coordinates from its extras. The map of places marks each paragraph that has usable coordinates.
 */
package com.fenrevan

import androidx.appcompat.app.AppCompatActivity
import com.fenrevan.ui.carte.CarteFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class MapsTest : AppTest() {
    /** The map that the screen's map fragment hands out. */
    private fun map(screen: AppCompatActivity, fragment: Int): GoogleMap {
        // getMapAsync answers through the main looper, so idle() must run before map is read. If
        // the callback never fired, the !! throws.
        var map: GoogleMap? = null
        (screen.supportFragmentManager.findFragmentById(fragment) as SupportMapFragment).getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) { map = googleMap }
        })
        idle()
        return map!!
    }

    @Test
    fun mapOfPlacesMarksEveryParagraphWithCoordinatesOnce() {
        // P1's coordinates are empty and P3 has no location: neither is marked.
        val map = map(start<CarteFragment>(), R.id.mapFragment)
        assertEquals(listOf("La Mecque" to LatLng(21.4, 39.8), "Médine" to LatLng(24.5, 39.6)),
            map.markers.map { it.getTitle() to it.getPosition() })
        assertEquals(LatLng(24.5, 39.6), map.cameraTarget)
        // The places map also limits zoom to between 4 and 14.
        assertEquals(4f to 14f, map.minZoom to map.maxZoom)
    }

    @Test
    fun placeMapMarksTheGivenPlace() {
        val screen = start<MapsActivity> { putExtra("latitude", "21.4"); putExtra("longitude", "39.8"); putExtra("nom", "La Mecque") }
        val map = map(screen, R.id.map)
        assertEquals(listOf("La Mecque" to LatLng(21.4, 39.8)), map.markers.map { it.getTitle() to it.getPosition() })
        assertEquals(LatLng(21.4, 39.8), map.cameraTarget)
    }
}
