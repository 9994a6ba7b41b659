/*
 * Mutable holder pairing an integer value with a text string.
 */
package net.calraria.data.api.dto.v2

class Duration {
    /**
     * Both fields start at zero and empty until assigned.
     */
    var value: Int = 0
    var text: String = ""
}
