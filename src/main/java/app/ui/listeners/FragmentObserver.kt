/*
 * Routes LiveData updates for several screens through one Observer. The caseId chosen at
 * construction decides how owner and each value are cast and what happens next. The cases cover
 * identity verification, toasts, building benefit lists, loading a benefit's transactions,
 * navigation and a forced-update check. Owner and value must have the types a case expects, or the
 * casts throw.
 */
package app.ui.listeners

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import android.animation.ValueAnimator
import logging.Logger
import app.common.DialogHelper
import app.adapter.BenefitsAdapter
import app.adapter.CoverDataAdapter
import app.adapter.CoverListDiffCallback
import app.ui.model.AppUpdate
import auth.ForgotPasswordResult
import net.calraria.BuildConfig
import net.calraria.R
import net.calraria.data.api.dto.v2.BenefitData
import net.calraria.data.api.dto.v2.VisitTransactionsRequest
import net.calraria.ui.view.dashboard.AuthenticateFragment
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment
import net.calraria.ui.view.onboarding.CreateAccountFragment
import net.calraria.ui.view.onboarding.ForgotPasswordFragment
import net.calraria.ui.view.onboarding.LoginFragment

/**
 * Passed with the device-credential intent so the activity's result callback can recognise this
 * request.
 */
private const val REQUEST_CODE_SCREEN_LOCK = 104

class FragmentObserver(val owner: Any, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                val fragment = owner as AuthenticateFragment
                // A null or blank value selects the biometric prompt, and any other text switches
                // to the screen-lock credential flow.
                val disabled = value as String?
                if (disabled.isNullOrBlank()){
                    fragment.biometricManager.canAuthenticate(BIOMETRIC_WEAK).run {
                        // If weak biometrics are unavailable or not enrolled, nothing is shown and
                        // no fallback runs.
                        if (this == BiometricManager.BIOMETRIC_SUCCESS) {
                            // Confirmation is not required, so a passive biometric match completes
                            // without an extra tap.
                            fragment.biometricPrompt.authenticate(BiometricPrompt.PromptInfo.Builder()
                                .setTitle(fragment.getString(R.string.verify_identity))
                                .setDescription(fragment.getString(R.string.confirm_identity))
                                .setNegativeButtonText(fragment.getString(R.string.cancel))
                                .setConfirmationRequired(false).build())
                        }
                    }
                }
                else {
                    try {
                        (fragment.requireActivity().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).run {
                            // The intent is null when no secure lock screen is set, which leads to
                            // the toast below.
                            val intent: Intent? = this.createConfirmDeviceCredentialIntent(fragment.getString(R.string.verify_identity),
                                fragment.getString(R.string.confirm_identity))
                            if (intent != null) {
                                fragment.requireActivity().startActivityForResult(intent, REQUEST_CODE_SCREEN_LOCK)
                            }
                            else {
                                Toast.makeText(fragment.requireActivity(), "Device authentication not enabled on this device"
                                    , Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    catch (ex: Exception)
                    {
                        // Any failure in getting the service or starting the activity ends with
                        // the same toast.
                        ex.printStackTrace()
                        Toast.makeText(fragment.requireActivity(), "Device authentication not enabled on this device"
                            , Toast.LENGTH_LONG).show()
                    }
                }
            }
            1 -> {
                val fragment = owner as NearbyHospitalsFragment
                // Null messages are ignored, so clearing the LiveData shows nothing.
                val message = value as String?
                if (message != null) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                val fragment = owner as SchemeBenefitsFragment
                val benefits = value as List<BenefitData>
                // An empty list leaves the adapters and the loading indicator untouched.
                if (benefits.isNotEmpty()) {
                    val message = "SCHEMES initializeData ${benefits.size}"
                    if (BuildConfig.BUILD_TYPE == "debug") {
                        Logger.log("lct_mobi $message")
                    }
                    // Adapters are rebuilt on every non-empty emission, replacing any earlier
                    // ones.
                    fragment.cardAdapter = CoverDataAdapter((fragment.benefitsViewModel.coverType.value), true, SchemeBenefitsCoverListener(fragment))
                    fragment.binding.insuranceRecyclerView.layoutManager = LinearLayoutManager(fragment.activity)
                    fragment.binding.insuranceRecyclerView.adapter = fragment.cardAdapter
                    fragment.viewModel.selectedCovers.value?.let {
                        // Diffs the new adapter's starting covers against the selected covers with
                        // move detection. The list is swapped before dispatching so the adapter
                        // reports changes against the new data.
                        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(CoverListDiffCallback(fragment.cardAdapter.covers, it, 1), true)
                        fragment.cardAdapter.covers = it
                        diffResult.dispatchUpdatesTo(fragment.cardAdapter)
                    }
                    fragment.benefitsAdapter= BenefitsAdapter(fragment.context, benefits, SchemeBenefitsBenefitListener(fragment))
                    fragment.binding.benefitsRecyclerView.layoutManager = LinearLayoutManager(fragment.activity)
                    fragment.binding.benefitsRecyclerView.adapter = fragment.benefitsAdapter
                    fragment.binding.benefitsRecyclerView.setHasFixedSize(true)
                    fragment.setLoading(false)
                }
            }
            3 -> {
                val fragment = owner as SchemeBenefitsInvoicesFragment
                val benefit = value as BenefitData?
                if (benefit != null) {
                    // Reloads the paged list before new transactions are requested for this
                    // benefit.
                    fragment.transactionsPagedAdapter.refresh()
                    // The target is the spent share of initialLimit as a whole percentage, and
                    // each frame goes to the invoices animation listener.
                    ValueAnimator.ofInt(0, ((benefit.initialLimit-benefit.balance)/benefit.initialLimit * 100)
                        .toInt()).apply {
                        duration = 200
                        addUpdateListener(SchemeBenefitsInvoicesAnimationListener(fragment))
                    }.start()
                    val request =  VisitTransactionsRequest(benefit.beneficiaryId, benefit.benefitId)
                    // launchWhenStarted suspends the load while the fragment is below STARTED and
                    // cancels it when the lifecycle is destroyed.
                    fragment.lifecycleScope.launchWhenStarted { loadTransactions(fragment, request) }
                }
                else{
                    // A null selection is only logged, and only in debug builds.
                    if (BuildConfig.BUILD_TYPE == "debug") {
                        Logger.log("lct_mobi getSelectedBenefit *********************************** is null")
                    }
                }
            }
            4 -> {
                val fragment = owner as CreateAccountFragment
                if (value as Boolean) {
                    fragment.navigate(R.id.action_createAccountFragment_to_confirmPhoneNumberFragment)
                }
            }
            5 -> {
                val fragment = owner as ForgotPasswordFragment
                val result = value as ForgotPasswordResult?
                when(result){
                    ForgotPasswordResult.NOT_REGISTERED -> {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.phone_number_not_registered), Toast.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
            else -> {
                // Every caseId outside 0 to 5 lands here, so such observers must be owned by a
                // LoginFragment.
                val fragment = owner as LoginFragment
                val update = value as AppUpdate
                if (update.forceUpdate) {
                    // The comparison is strict. With VERSION_CODE 40 and minimumVersion 42 the
                    // dialog opens, but with 42 it does not, even when forceUpdate is set.
                    if (BuildConfig.VERSION_CODE < update.minimumVersion) {
                        DialogHelper.showUpdateDialog(fragment.requireActivity(), update.title, update.message, update.updateUrl
                        )
                    }
                }
            }
        }
    }
}
