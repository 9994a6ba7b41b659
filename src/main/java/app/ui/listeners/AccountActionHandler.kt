/*
 * Routes a tapped account menu entry by its AccountAction. Logout opens a cancelable confirmation
 * dialog whose buttons report to an AccountLogoutListener. Device authentication starts the system
 * screen for confirming the device credential, or shows a toast when that screen can't be had. BMI
 * navigates to the BMI screen, and any other action does nothing.
 */
package app.ui.listeners

import android.app.KeyguardManager
import android.content.Context
import android.widget.Toast
import app.adapter.MenuItemListener
import app.common.DialogHelper
import app.ui.model.AccountAction
import app.ui.model.AccountMenu
import app.ui.model.AlertDialogParam
import net.calraria.R
import net.calraria.ui.view.dashboard.AccountFragment

/**
 * Keeps only the fragment it acts on, so each onSelected call stands on its own with no state
 * carried over.
 */
internal class AccountActionHandler(val accountFragment: AccountFragment) : MenuItemListener {
    override fun onSelected(menu: AccountMenu) {
        // With the fragment as receiver, getString, requireContext, requireActivity and navigate
        // below are the fragment's own calls.
        with(accountFragment) {
            when (menu.action) {
                AccountAction.LOGOUT -> {
                    // The listener is given the fragment, so its reaction to the dialog's buttons
                    // can act on this screen.
                    val listener =
                        AccountLogoutListener(this)
                    DialogHelper.INSTANCE.buildAlertDialog(
                        AlertDialogParam(
                            requireContext(),
                            title = getString(R.string.confirm),
                            subtitle = getString(R.string.are_you_sure),
                            cancelable = true,
                            showNegativeButton = true,
                            listener = listener
                        )
                    ).show()
                }
                AccountAction.DEVICE_AUTH -> {
                    requireActivity().let {
                        val title = getString(R.string.verify_identity)
                        val description = getString(R.string.confirm_identity)
                        try {
                            val authIntent =
                                (it.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                                    .run {
                                        // KeyguardManager returns null here when the device has no
                                        // secure lock screen set up, which is the case the null
                                        // check below handles.
                                        createConfirmDeviceCredentialIntent(
                                            title,
                                            description
                                        )
                                    }
                            if (authIntent != null) {
                                // 105 is the request code the activity expects for this result
                                it.startActivityForResult(authIntent, 105)
                            } else {
                                Toast.makeText(
                                    it,
                                    "Device authentication not enabled on this device",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        } catch (e: Exception) {
                            // A failure while getting the service or building the intent ends with
                            // the same toast as the null case, so the user sees one message for
                            // both.
                            e.printStackTrace()
                            Toast.makeText(
                                it,
                                "Device authentication not enabled on this device",
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }

                }
                AccountAction.BMI -> {
                    navigate(R.id.action_accountFragment_to_bmiFragment)

                }
                else -> {}
            }
        }
    }
}
