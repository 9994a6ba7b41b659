/*
 * Route result holding a list of routes and a status string, both read-only vals.
 */
package net.calraria.data.api.dto.v2

class MapData {
     val routes: ArrayList<Routes> = ArrayList()
     val status: String = ""
}
