/*
 * Hosts the signed-in dashboard: it wires the bottom navigation bar to the nav host and reacts to
 * each user the login view model's auth flow emits. Depending on that user, it prompts for the
 * device credential, logs the user out, or returns to onboarding. Results from the credential
 * screen come back through onActivityResult under request 103, which either records the logon time
 * and restarts the shared SessionTimer or ends the session. The timer is also restarted on start
 * and on every user interaction. When the timer calls doLogout, it is cancelled under a lock
 * before the user is logged out.
 */
package net.calraria.ui.view.dashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.session.SessionBaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.common.DialogHelper
import common.SessionTimer
import net.calraria.data.db.entity.User
import handlers.MenuItemListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.ui.listeners.DashboardActivityCallback
import app.ui.listeners.DashboardNavigationListener
import app.ui.listeners.DashboardObserver
import app.ui.listeners.ObserverDispatcher
import logging.Logger
import app.ui.model.AlertDialogParam
import net.calraria.BuildConfig
import net.calraria.R
import ui.binding.MainBinding
import net.calraria.ui.view.onboarding.OnboardingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import app.covers.viewmodel.LoginViewModel
import app.covers.viewmodel.MaintenanceViewModel

class DashboardActivity: SessionBaseActivity(), SessionTimer.Listener{

    /**
     * Public and lateinit; it is only assigned in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding
    private val benefitsViewModel : BenefitsViewModel by viewModel()
    /**
     * Assigned in onCreate from the nav host; the 104 branch of onActivityResult relies on it
     * already being set.
     */
    private lateinit var navController: NavController
    private val coverViewModel : CoverViewModel by viewModel()
    private val loginViewModel : LoginViewModel by viewModel()
    /**
     * Its sessionState and sessionEvents are observed with this activity as lifecycle owner, so
     * both observers are removed when the activity is destroyed.
     */
    private val sessionViewModel: MaintenanceViewModel by viewModel()

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Block screenshots and screen recording outside debug builds
        if (BuildConfig.BUILD_TYPE != "debug") {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Inflated with a null parent, so the root's own layout_ attributes are not applied; the
        // binding is then assembled by hand from the root's child views.
        val root = layoutInflater.inflate(R.layout.activity_dashboard, null) as ConstraintLayout
        binding = MainBinding(root, root.findViewById(R.id.bottomNavigationView), root.findViewById(R.id.nav_host_fragment))
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.app_name)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.lct_blue)))
        supportActionBar?.show()

        // This must follow setContentView so the fragment exists; the cast throws
        // ClassCastException if that container does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        val bottomNavView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)

        // The item-selected listener set a few steps later replaces the one NavigationUI installs
        // here, so tab taps go through MenuItemListener, while destination changes still update
        // the bar.
        NavigationUI.setupWithNavController(bottomNavView, navController)

        navController.addOnDestinationChangedListener(DashboardNavigationListener(this))

        binding.bottomNavigationView.setOnNavigationItemSelectedListener(MenuItemListener(activity = this))

        // Collection lasts until the lifecycle scope is cancelled on destroy, and each emitted
        // value is handed to AuthStateCollector.
        lifecycleScope.launch {
            loginViewModel.authState()
                .collect (AuthStateCollector(activity = this@DashboardActivity))
        }

        sessionViewModel.sessionState.observe(this, ObserverDispatcher(activity = this))
        sessionViewModel.sessionEvents.observe(this, DashboardObserver(activity = this))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // This first when only performs side effects; the notification item is consumed here with
        // no action.
        when (itemId) {
            android.R.id.home -> {
                // Navigating up still falls through to the superclass below
                Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp()
            }
            R.id.action_notification -> {
                return true
            }
        }
        // This second when decides the return value for every item the first when did not return
        // from, home included.
        return when (itemId) {
            R.id.action_more -> {

                true
            }
            R.id.logout -> {
                // Logout is only confirmed here; the actual logout happens, if at all, in
                // DashboardActivityCallback when a dialog button is pressed.
                val dialogHelper: DialogHelper = DialogHelper.instance

                val viewListener = DashboardActivityCallback(this)

                dialogHelper.buildAlertDialog(AlertDialogParam(context = this,
                                                                isWithContent = false,
                                                                title = getString(R.string.confirm),
                                                                message = getString(R.string.are_you_sure),
                                                                isPositive = true,
                                                                isNegative = true,
                                                                isNeutral = false,
                                                                confirmActionText = null,
                                                                negativeActionText = null,
                                                                   neutralActionText = null,
                                                                viewListener = viewListener)).show()
                true
            }

            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun returnToOnboarding() {
        // The logout is launched asynchronously, so finishing the activities and starting
        // onboarding do not wait for it to complete.
        loginViewModel.viewModelScope.launch {
            loginViewModel.logout()
        }
        finishAffinity()

        val mainIntent = Intent(this, OnboardingActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes onboarding the root of a fresh task, so back
        // cannot return to the dashboard.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(mainIntent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.topbar_menu, menu)
        // Returning true is what makes the inflated menu visible.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // 103: device credential confirmation
        if (requestCode == 103) {
            if (BuildConfig.BUILD_TYPE == "debug") {
                Logger.log("lct_mobi AUTH AUTO LOGOUT ******************************")
            }

            // Only RESULT_OK counts as verified; a cancel or any other result sends the user back
            // to onboarding.
            if (resultCode == Activity.RESULT_OK) {
                loginViewModel.viewModelScope.launch {
                    loginViewModel.updateLastLogOnTime(getSignedInUser())
                }
                SessionTimer.instance.start(context = this, listener = this)
            } else {
                //Return to onboarding page
                returnToOnboarding()
            }

        } else if (requestCode == 104) {
            // Any other result for 104 is ignored, and the user stays on the current destination.
            if (resultCode == Activity.RESULT_OK) {
                navController.navigate(R.id.schemeBenefitsInvoicesFragment)
            }


        } else if (requestCode == 105) {

            if (resultCode == Activity.RESULT_OK) {
                // A null setting counts as false here, so a user with no setting has it toggled
                // on: null → false → true.
                val deviceAuthEnabled: Boolean = getSignedInUser().deviceAuthEnabled ?: false

                loginViewModel.viewModelScope.launch {
                    loginViewModel.toggleDeviceAuth(getSignedInUser(),!deviceAuthEnabled)
                }
            }
        }

    }

    /**
     * Each emitted value is cast to User?, and a null emission does nothing. A non-null value of
     * another type throws ClassCastException inside the collecting coroutine.
     */
    class AuthStateCollector(private val activity: DashboardActivity) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val user = value as User?
            if (user != null) {
                activity.setSignedInUser(user)

                val logCat = "Fullname: ${user.fullname} Last Logon: ${user.lastAuthenticationAt} Reauth: ${user.reAuthenticate}"

                if (BuildConfig.BUILD_TYPE == "debug") {
                    Logger.log("lct_mobi $logCat")
                }

                val now = System.currentTimeMillis()

                // lastAuthenticationAt must be non-null whenever a user is emitted; a null value throws here.
                // diff is in milliseconds since that logon.
                val diff = now - user.lastAuthenticationAt!!

                // Integer division truncates, so 599_999 ms gives 9 and no logout, while 600_000
                // ms gives 10.
                val mins = diff / (60 * 1000)

                //If reauthentication is required prompt for device authentication
                if (user.reAuthenticate == true) {
                    // Here a null setting counts as true, the opposite default to the toggle in
                    // onActivityResult, so a user with no setting is prompted for the credential.
                    if (user.deviceAuthEnabled ?: true) {
                        val authTitle = activity.getString(R.string.verify_identity)
                        val authDescription = activity.getString(R.string.confirm_identity)
                        val requestCode = 103

                        // This flag is only set once the credential screen is actually launched; a
                        // null intent or an exception leaves it false and leads to
                        // returnToOnboarding.
                        var authenticationStarted = false

                        try {
                            val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                            // KeyguardManager returns null when no secure lock screen is set,
                            // which falls to the toast branch.
                            val authenticationIntent = keyguardManager.createConfirmDeviceCredentialIntent(authTitle, authDescription)

                            if (authenticationIntent != null) {
                                // The outcome is delivered to onActivityResult under request code
                                // 103.
                                activity.startActivityForResult(authenticationIntent, requestCode)
                                authenticationStarted = true
                            }else {
                                Toast.makeText(activity, "Device authentication not enabled on this device", Toast.LENGTH_LONG).show()
                            }

                        }catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(activity, "Device authentication not enabled on this device", Toast.LENGTH_LONG).show()
                        }

                        if (!authenticationStarted) {
                            activity.returnToOnboarding()
                        }
                    } else {
                        activity.returnToOnboarding()
                    }
                }
                else {
                    //Log the user out once 10 minutes have passed since the last logon
                    if (mins >= 10) {
                        // This logs out straight away, with no dialog, unlike the menu logout.
                        activity.loginViewModel.userLogout(activity.getSignedInUser())
                    }
                }
            }
        }
    }

    override fun doLogout() {
        if (BuildConfig.BUILD_TYPE == "debug") {
            Logger.log("lct_mobi doLogout *******************")
        }
        // Cancelling and clearing the shared timer happen together while holding the lock on
        // SessionTimer.instance. Other code locking the same object cannot see a cancelled timer
        // that is still stored.
        synchronized(SessionTimer.instance) {
            val timer = SessionTimer.timer
            if (timer != null) {
                timer.cancel()
                SessionTimer.timer = null
            }
        }
        loginViewModel.userLogout(getSignedInUser())
    }

    override fun onStart() {
        super.onStart()
        // Restarting here covers returning to the foreground; onUserInteraction below restarts the
        // timer again on each touch, key or trackball event.
        SessionTimer.instance.start(context = this, listener = this)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        SessionTimer.instance.start(context = this, listener = this)
    }
}
