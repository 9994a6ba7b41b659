/*
 * Submits the OTP through the fragment as soon as the last box holds text.
 */
package otp

import android.text.Editable
import android.text.TextWatcher
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment

/** Fourth OTP digit: once it holds a digit, the code is submitted. */
class FourthDigitWatcher(private val fragment: ConfirmPhoneNumberFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // An emptied box triggers nothing; every edit that leaves text in it calls validatePhone
        // again, so retyping the last digit resubmits.
        if (!s.isNullOrEmpty()) {
            fragment.validatePhone()
        }
    }
}
