/*
 * Turns a Firebase Realtime Database snapshot holding maintenance and update nodes into at most
 * one notice on MaintenanceViewModel: an AppUpdate when a forced update targets a newer build,
 * else an AppMaintenance when maintenance is on. Every field is read and cast before any branch,
 * so one missing or differently typed child throws, is caught below, and nothing is posted.
 * Cancellation is only logged, and only in debug builds.
 */
package app.covers.viewmodel

import app.ui.model.AppMaintenance
import app.ui.model.AppUpdate
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import logging.logger
import net.calraria.BuildConfig

class MaintenanceListener(private val viewModel: MaintenanceViewModel) :  ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        try {
            val maintenanceTitle = snapshot.child("maintenance").child("title").value as String
            val isUnderMaintenance = snapshot.child("maintenance").child("underMaintenance").value as Boolean
            val exitApp = snapshot.child("maintenance").child("exitApp").value as Boolean
            val message = snapshot.child("maintenance").child("message").value as String

            val updateTitle = snapshot.child("update").child("title").value as String
            val forceUpdate = snapshot.child("update").child("forceUpdate").value as Boolean
            // Whole numbers arrive from the database as Long, hence this cast and the comparison
            // with VERSION_CODE.
            val minimumVersion = snapshot.child("update").child("minimumVersion").value as Long
            val updateMessage = snapshot.child("update").child("message").value as String
            val updateUrl = snapshot.child("update").child("updateUrl").value as String

            // A forced update takes precedence: while forceUpdate is true, maintenance is never
            // posted, even when this build already meets minimumVersion.
            if(forceUpdate) {
                // Example: VERSION_CODE 40 with minimumVersion 42 posts the update; 42 or above
                // posts nothing.
                if(BuildConfig.VERSION_CODE < minimumVersion ) {
                    viewModel.appUpdateLiveData.value =
                        AppUpdate(
                            forceUpdate,
                            updateMessage,
                            minimumVersion,
                            updateTitle,
                            updateUrl
                        )
                }
            }
            else if(isUnderMaintenance && !forceUpdate) {
                viewModel.appMaintenanceLiveData.value =
                    AppMaintenance(
                        message,
                        maintenanceTitle,
                        isUnderMaintenance,
                        exitApp
                    )
            }
        } catch(e: Exception) {
            if(BuildConfig.BUILD_TYPE == "debug") logger.log("app_mobi Firebase toast onDataChange in try exception ******************************" + e.message)
            e.printStackTrace()
        }
    }

    override fun onCancelled(error: DatabaseError) {
        if(BuildConfig.BUILD_TYPE == "debug") logger.log("app_mobi Firebase toast onCancelled ***************************")
    }

}
