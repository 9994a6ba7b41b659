/*
 * Holds a route's legs in a mutable list that starts empty rather than null.
 */
package net.calraria.data.api.dto.v2

import java.util.ArrayList

class Routes {
    var legs: ArrayList<Legs> = ArrayList()
}
