/*
 * Holds a route step's polyline, created empty so that it is never null.
 */
package net.calraria.data.api.dto.v2

/**
 * One step of a route leg; only its encoded polyline is read.
 */
class Steps {
    var polyline: PolyLine = PolyLine()
}
