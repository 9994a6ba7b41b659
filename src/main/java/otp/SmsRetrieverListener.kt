/*
 * Receives the SMS retriever's callbacks on behalf of ConfirmPhoneNumberFragment.
 */
package otp

import android.content.Intent
import app.sms.SmsRetrieverReceiver
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment

/**
 * Hands the SMS consent screen to the OTP fragment, whose onActivityResult(102) reads the message.
 */
class SmsRetrieverListener(private val fragment: ConfirmPhoneNumberFragment) : SmsRetrieverReceiver.Listener {

    override fun onConsentIntent(intent: Intent?) {
        // A null consent intent is dropped without any screen being shown.
        if (intent != null) {
            // Started from the fragment, not its activity, so the result comes back to the
            // fragment itself.
            fragment.startActivityForResult(intent, 102)
        }
    }

    override fun onTimeout() {
    }
}
