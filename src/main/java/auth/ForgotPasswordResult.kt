/*
 * A two-state lookup result, with a companion alias that gives Java callers a second name for
 * NOT_REGISTERED.
 */
package auth

/** Whether a phone number is registered, as the number lookup reports it. */
enum class ForgotPasswordResult {
    REGISTERED,
    NOT_REGISTERED;

    companion object {
        /** The forgot-password screen's name for a number that is not registered. */
        @JvmField
        val RESULT_NUMBER_NOT_FOUND = NOT_REGISTERED
    }
}
