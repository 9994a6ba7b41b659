/*
 * Maps only codes 1 and 2; any other code, such as 0 or 3, yields null.
 */
package id

/** Maps the personal-details gender code (1 male, 2 female) to the value the sign-up sends. */
object GenderMapper {
    @JvmStatic
    fun fromCode(code: Int): String? = when (code) {
        1 -> "MALE"
        2 -> "FEMALE"
        else -> null
    }
}
