/*
 * Holds a polyline's points as a single string, empty until a value is assigned.
 */
package net.calraria.data.api.dto.v2

class PolyLine {
    var points: String = ""
}
