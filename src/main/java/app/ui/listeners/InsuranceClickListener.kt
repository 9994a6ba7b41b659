/*
 * Logs the Insurance at a tapped list position at debug level. The list's items must be Insurance
 * objects, or the cast in onItemClick throws ClassCastException.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.ui.model.Insurance

class InsuranceClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val insurance: Insurance = parent.getItemAtPosition(position) as Insurance
        Log.d("LCT", insurance.toString())
    }

}
