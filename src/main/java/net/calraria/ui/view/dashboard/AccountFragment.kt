/*
 * Builds the account screen. On first inflation it creates the view binding by hand, then fills a
 * list with two menu entries, device authentication and sign out, and hands them to an adapter
 * whose clicks go to AccountActionHandler. The binding is kept when the view is recreated, so
 * inflation happens once, while onViewCreated runs each time and rebuilds the list, adapter and
 * version text. The login view model comes from the activity scope, so other fragments that use it
 * share the same instance.
 */
package net.calraria.ui.view.dashboard

import app.adapter.AccountMenuAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.BaseFragment
import bindings.AccountBinding
import app.ui.listeners.AccountActionHandler
import app.ui.listeners.accountInit
import app.ui.model.AccountAction
import app.ui.model.AccountMenu
import net.calraria.BuildConfig
import net.calraria.R
import app.covers.viewmodel.LoginViewModel
import androidx.viewbinding.ViewBindings
import net.calraria.data.db.entity.User
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class AccountFragment : BaseFragment() {
    // Shared with the hosting activity's view model store
    val viewModel: LoginViewModel by sharedViewModel()

    /**
     * Assigned once in onCreateView and reused afterwards; reading it before the first
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountBinding

    lateinit var adapter: AccountMenuAdapter

    var items = ArrayList<AccountMenu>()

    lateinit var user: User

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Skips inflation when a binding survives from an earlier view, so the same root is
        // returned again.
        if (!this::binding.isInitialized) {
            val root = inflater.inflate(R.layout.fragment_account, container, false)
            // Id of the first view missing from the inflated layout
            val missingId = run lookup@{
                // Views are checked in this order, and the first one not found ends the lambda
                // with its id. Full success returns the root straight out of onCreateView because
                // run is inline, so the throw below is reached only on failure.
                val ivAvatar = ViewBindings.findChildViewById<ImageView>(root, R.id.ivAvatar)
                    ?: return@lookup R.id.ivAvatar
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
                    ?: return@lookup R.id.recyclerView
                val tvFullName = ViewBindings.findChildViewById<TextView>(root, R.id.tvFullName)
                    ?: return@lookup R.id.tvFullName
                val tvPhoneNumber = ViewBindings.findChildViewById<TextView>(root, R.id.tvPhoneNumber)
                    ?: return@lookup R.id.tvPhoneNumber
                val tvVersion = ViewBindings.findChildViewById<TextView>(root, R.id.tvVersion)
                    ?: return@lookup R.id.tvVersion
                // The cast throws ClassCastException if the layout's root is not a ScrollView.
                binding = AccountBinding(root as ScrollView, ivAvatar, recyclerView, tvFullName, tvPhoneNumber, tvVersion)
                return binding.root
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.my_account)

        val list = ArrayList<AccountMenu>()
        // The trailing action is passed to AccountMenu as is. Changing it may change how
        // AccountActionHandler treats the entry.
        list.add(AccountMenu(resources.getDrawable(R.drawable.padlock_outline, null), "Device Authentication", "", AccountAction.DEVICE_AUTH))
        list.add(AccountMenu(resources.getDrawable(R.drawable.icon_logout, null), "Sign out", "", AccountAction.LOGOUT))
        // Replacing the list rather than appending keeps entries from piling up when the view is
        // recreated.
        items = list

        adapter = AccountMenuAdapter(requireContext(), items, AccountActionHandler(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        // accountInit starts once the lifecycle reaches STARTED and is suspended while it is below
        // that state.
        lifecycleScope.launchWhenStarted { accountInit() }

        // Release builds show only the version name
        if (BuildConfig.BUILD_TYPE.lowercase(Locale.getDefault()).contains("release")) {
            binding.tvVersion.text = "Version: ${BuildConfig.VERSION_NAME}"
        } else {
            binding.tvVersion.text = "Build: ${BuildConfig.BUILD_TYPE}, Version: ${BuildConfig.VERSION_CODE} (${BuildConfig.VERSION_NAME})"
        }
    }
}
