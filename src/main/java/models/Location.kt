package models

/**
 * A place on the map. Latitude and longitude are strings as the database holds them; "" means
 * the place has no coordinates.
 */
class Location {
    var latitude: String? = null
    var longitude: String? = null
    var name: String? = null
}
