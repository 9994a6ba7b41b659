/*
 * Shows a PIN pad with a fingerprint button and, once the user is verified, moves to the scheme
 * benefits invoices screen with the avatar as a shared element. onViewCreated binds the shared
 * login view model to the layout, observes the entered PIN digits, and checks weak biometric
 * availability to set a status message and icon. Three routes end in navigateToNext: a successful
 * biometric prompt, an activity result with request code 104 and RESULT_OK, and a direct call to
 * onAuthenticated. The binding is inflated once and reused.
 */
package net.calraria.ui.view.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.ExecutorCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.TransitionInflater
import app.session.BaseFragment
import ui.binding.PinPadBaseBinding
import kotlinx.coroutines.launch
import app.ui.listeners.authenticateObserversCoroutine
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver2
import net.calraria.R
import net.calraria.data.db.entity.User
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.LoginViewModel

class AuthenticateFragment : BaseFragment() {
    // Shared with the hosting activity's view model store
    val viewModel: LoginViewModel by sharedViewModel()

    lateinit var binding: PinPadBaseBinding

    lateinit var biometricManager: BiometricManager

    lateinit var biometricPrompt: BiometricPrompt

    var user: User? = null

    /**
     * Callbacks arrive on the executor passed to BiometricPrompt in onViewCreated, so navigation
     * from onAuthenticationSucceeded happens on the main thread.
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Authentication errors are ignored.
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            navigateToNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single move transition object serves both for entering and for leaving this screen.
        val transition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        enterTransition = transition
        exitTransition = transition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::binding.isInitialized) binding = PinPadBaseBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.outpatient_2)

        // Runs in the fragment's own lifecycleScope, so the coroutine is cancelled when the
        // fragment is destroyed, not when only its view is.
        lifecycleScope.launch { authenticateObserversCoroutine(this@AuthenticateFragment) }

        binding.setViewModel(viewModel)
        // Lets data-binding expressions follow LiveData in the view model for as long as the
        // current view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // Tied to the view lifecycle, so this observer is removed when the view is destroyed and
        // registered again on the next onViewCreated.
        viewModel.pinDigitsLiveData.observe(viewLifecycleOwner, FragmentObserver2(this, 0))

        biometricManager = BiometricManager.from(requireContext())

        val context = requireContext()
        // From Android P onward the context's main executor is used, while older versions wrap a
        // main-looper Handler, so callbacks run on the main thread either way.
        val executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ContextCompat.getMainExecutor(context)
        } else {
            ExecutorCompat.create(Handler(context.mainLooper))
        }

        biometricPrompt = BiometricPrompt(requireActivity(), executor, authCallback)

        // Other results, such as BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED, match no branch and
        // leave both the message and the icon unchanged.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                viewModel.message.value = "Biometric features are currently unavailable."
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                viewModel.message.value = "You have not registered any biometric credentials"
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                viewModel.message.value = "Sorry. It seems your device has no biometric hardware"
            }
            BiometricManager.BIOMETRIC_SUCCESS -> {
                binding.fingerprintButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_fingerprint)
                )
                viewModel.message.value = ""
            }
        }

        // The click listener is set whatever result the availability check returned.
        binding.fingerprintButton.setOnClickListener(FragmentClickListener(this, 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            navigateToNext()
        }
    }

    fun onAuthenticated() = navigateToNext()

    /**
     * The action must be defined for the current navigation destination. The transition pairs the
     * avatar with the target view only when that view carries the same "pb_large" name.
     */
    fun navigateToNext() {
        val extras = FragmentNavigator.Extras.Builder()
            .addSharedElement(binding.avatar, "pb_large").build()

        NavHostFragment.findNavController(this)
            .navigate(R.id.action_authenticateFragment_to_schemeBenefitsInvoicesFragment, null, null, extras)
    }
}
