/*
 * Keeps a Realtime Database listener attached for the view model's lifetime, forwarding update and
 * maintenance notices into the two LiveData.
 */
package app.covers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.model.AppMaintenance
import app.ui.model.AppUpdate
import com.google.firebase.database.DatabaseReference

/**
 * Maintenance and forced-update notices from the Realtime Database: the listener is registered
 * on [reference] while this view model lives and posts to the two LiveData.
 */
class MaintenanceViewModel(private val reference: DatabaseReference) : ViewModel() {
    val appUpdateLiveData = MutableLiveData<AppUpdate>()
    val appMaintenanceLiveData = MutableLiveData<AppMaintenance>()

    // The names the dashboard observes them under.
    val sessionState: MutableLiveData<AppUpdate> get() = appUpdateLiveData
    val sessionEvents: MutableLiveData<AppMaintenance> get() = appMaintenanceLiveData

    /**
     * A single instance, so onCleared removes exactly the listener that init added.
     */
    private val listener = MaintenanceListener(this)

    init {
        // The listener fires once with the current data and again on each change, so notices
        // arrive from construction onward.
        reference.addValueEventListener(listener)
    }

    override fun onCleared() {
        // Without this, the reference would keep calling the listener, which holds this view
        // model, after it is cleared.
        reference.removeEventListener(listener)
    }
}
