// Stand-in for Google Maps' CameraUpdate: where the camera should be moved.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate(val target: LatLng)
