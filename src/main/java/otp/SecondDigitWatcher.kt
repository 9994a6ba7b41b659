/*
 * Moves the cursor from the second OTP box to the third once it holds text, by reaching the
 * fragment's otpBinding.
 */
package otp

import android.text.Editable
import android.text.TextWatcher
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment

/** Second OTP digit: once it holds a digit, focus moves on to the third field. */
class SecondDigitWatcher(private val fragment: ConfirmPhoneNumberFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null or empty text, as after a deletion, leaves focus where it is, so backspacing does
        // not jump ahead.
        if (!s.isNullOrEmpty()) {
            fragment.otpBinding.digit3Input.requestFocus()
        }
    }
}
