/*
 * Runs the sign-in screen. The layout is bound to the activity-shared LoginViewModel, taps go to
 * dispatcher objects carrying this fragment and a numeric kind, and the loading, error, update and
 * maintenance streams are observed for the view's lifetime. When the view model reports a
 * signed-in user, the dashboard opens and the hosting activity closes.
 */
package net.calraria.ui.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.session.BaseFragment
import ui.binding.SignInBindingBase
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.LoginViewModel
import android.content.Intent
import app.adapter.ActionClickListener
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.ClickDispatcher2
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver2
import app.ui.listeners.FragmentObserver
import app.ui.listeners.ObserverDispatcher
import app.covers.viewmodel.MaintenanceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners.SwitchObserver
import net.calraria.ui.view.dashboard.DashboardActivity

/**
 * Sign-in screen (phone number and PIN), the start of the onboarding graph. The LoginViewModel is
 * shared with the other onboarding screens through the activity.
 */
class LoginFragment : BaseFragment() {

    lateinit var binding: SignInBindingBase
    lateinit var dialog: AlertDialog
    val viewModel: LoginViewModel by sharedViewModel()
    /**
     * Scoped to this fragment rather than the activity, so each fragment instance gets its own
     * maintenance view model.
     */
    val maintenanceViewModel: MaintenanceViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A binding kept from an earlier view is reused, so text entered before leaving survives
        // the return.
        if (!this::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
            binding.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog = showProgressDialog(requireContext(), false, "Please wait. Processing...")
        // setOnClickListener replaces any listener left by an earlier onViewCreated on the reused
        // views.
        binding.button.setOnClickListener(FragmentClickListener(this, 6))
        // The hidden control: ten taps with a number entered sign in as the demo member.
        binding.titleText.setOnClickListener(ClickDispatcher(this, 4))
        binding.linkText.setOnClickListener(ClickDispatcher2(this, 1))
        binding.tvForgotPass.setOnClickListener(ActionClickListener(this, 5))
        viewModel.isLoading.observe(viewLifecycleOwner, SwitchObserver(this, 6))
        viewModel.errorMessage.observe(viewLifecycleOwner, FragmentObserver2(this, 11))
        maintenanceViewModel.appUpdateLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 6))
        maintenanceViewModel.appMaintenanceLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 7))
        // A signed-in user (from the sign-in or the demo sign-in) opens the dashboard.
        viewModel.loggedInLiveData.observe(viewLifecycleOwner) { signedIn ->
            if (signedIn == true) {
                startActivity(Intent(requireActivity(), DashboardActivity::class.java))
                // Finishing the hosting activity keeps the back button from returning to sign-in.
                requireActivity().finish()
            }
        }
    }
}
