/*
 * Receives SMS Retriever broadcasts and passes the outcome to the current listener. A success
 * status hands over the consent intent from the extras, a timeout calls onTimeout, and any other
 * status code is ignored. Events are lost while no listener is assigned.
 */
package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver : BroadcastReceiver() {
    
    interface Listener {
        fun onConsentIntent(intent: Intent?)
        fun onTimeout()
    }
    
    var listener: Listener? = null
    
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Intent that asks the user for consent to share the received message
                    val messageIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    // The intent is null when the extra is absent, and it is passed on unchanged.
                    listener?.onConsentIntent(messageIntent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    listener?.onTimeout()
                }
            }
        }
    }
}
