/*
 * Names the four flows that can open the OTP screen.
 */
package auth

/** Why the OTP screen is shown: which flow it confirms a phone number for. */
enum class ForgotPasswordAction {
    SIGNUP,
    FORGOT_PASSWORD,
    CONFIRM_PHONE,
    SIGN_IN_CONFIRM_PHONE
}
