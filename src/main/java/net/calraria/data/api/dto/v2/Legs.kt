/*
 * Mutable route leg; every field starts as an empty string, a new empty object or an empty list
 * until assigned.
 */
package net.calraria.data.api.dto.v2

class Legs {
    var distance: Distance = Distance()
    var duration: Duration = Duration()
    var end_address: String =""
    var start_address: String = ""
    var end_location: Location = Location()
    var start_location: Location = Location()
    var steps: ArrayList<Steps> = ArrayList()
}
