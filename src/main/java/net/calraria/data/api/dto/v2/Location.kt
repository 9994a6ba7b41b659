/*
 * Mutable coordinate pair; lat and lng are strings, not numbers, and are empty until assigned.
 */
package net.calraria.data.api.dto.v2

class Location {
    var lat:String=""
    var lng:String=""
}
