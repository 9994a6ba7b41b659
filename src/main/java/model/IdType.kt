/*
 * Each constant carries its own label, so renaming a constant keeps the text shown and sent, while
 * editing a label changes both.
 */
package model

/** The identification documents offered on the personal-details form; toString() is the label shown and sent. */
enum class IdType(private val label: String) {
    NATIONAL_ID("National ID"),
    PASSPORT("Passport"),
    MILITARY_ID("Military ID"),
    ALIEN_ID("Alien ID");

    override fun toString(): String = label
}
