/*
 * Shows the dependants linked to the selected beneficiary's card, or a "not linked yet" group when
 * there are none. onCreateView inflates and binds the layout once. onViewCreated wires the button
 * and adapter, then calls getLinkedDependants. That method collects a repository flow from the
 * activity-shared CoverViewModel, shows or dismisses a progress dialog for LOADING, SUCCESS and
 * ERROR, diffs new results into the adapter and copies them to linkResponses.
 */
package net.calraria.ui.view.dashboard

import app.adapter.ActionClickListener
import app.adapter.LinkedNumbersAdapter
import app.adapter.ListDiffCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.BaseFragment
import ui.binding.FabListBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.ui.listeners.LinkCardUnlinkListener
import net.calraria.R
import net.calraria.data.api.dto.v2.LinkResponse
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.CoverViewModel
import androidx.viewbinding.ViewBindings

/**
 * Lists the dependants linked to the selected beneficiary's card
 */
class LinkCardFragment : BaseFragment() {

    /**
     * Kept after the view is destroyed, so a later onCreateView returns the same view tree instead
     * of inflating again.
     */
    private lateinit var binding: FabListBinding
    /**
     * Koin's sharedViewModel scopes this to the host activity, so selectedBeneficiary and
     * linkResponses are shared with the activity's other fragments.
     */
    val linkViewModel: CoverViewModel by sharedViewModel()
    private lateinit var adapter: LinkedNumbersAdapter

    /**
     * Inflates the layout once and reuses it when the view is created again
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_link_card, container, false)
            // Id of the view being looked up, reported if it is missing
            var missingId = R.id.fab
            // Lookups are nested and stop at the first view not found, so binding stays
            // uninitialized if any required view is absent.
            val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab)
            if (fab != null) {
                missingId = R.id.grpNoLink
                val noLinkGroup = ViewBindings.findChildViewById<Group>(view, R.id.grpNoLink)
                if (noLinkGroup != null) {
                    missingId = R.id.guideline
                    val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                    if (guideline != null) {
                        missingId = R.id.ivAvatar
                        val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAvatar)
                        if (avatar != null) {
                            missingId = R.id.linkedRecyclerView
                            val linkedList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.linkedRecyclerView)
                            if (linkedList != null) {
                                missingId = R.id.tvYetTo
                                val yetTo = ViewBindings.findChildViewById<TextView>(view, R.id.tvYetTo)
                                if (yetTo != null) {
                                    binding = FabListBinding(
                                        view as ConstraintLayout, fab, noLinkGroup, guideline, avatar,
                                        linkedList, yetTo
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // missingId is advanced only after the previous view was found, so it still holds the
            // id of the lookup that failed; its resource name goes into the exception.
            if (!::binding.isInitialized) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()

        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.link_to_card)

        binding.fab.setOnClickListener(ActionClickListener(this, 1))

        // Initialize the adapter and RecyclerView
        adapter = LinkedNumbersAdapter(requireContext(), LinkCardUnlinkListener(this))
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter

        // Called after the adapter is set because the collector reads and replaces adapter.items.
        getLinkedDependants()

    }

    /**
     * Load the dependants linked to the selected beneficiary
     */
    fun getLinkedDependants() {
        // Built on every call but shown only when a LOADING result arrives; SUCCESS and ERROR both
        // dismiss it.
        val dialog = createProgressDialog(requireContext(), false, "Please wait. Processing...")

        // Launched on the fragment's own lifecycleScope, not the view's, so collection lasts until
        // the fragment is destroyed.
        lifecycleScope.launch {
            // With no selected beneficiary, the request is still made with -1 as the id.
            val beneficiaryId = linkViewModel.selectedBeneficiary.value?.id ?: -1L
            // flowOn moves only the upstream work to Dispatchers.IO; collect runs on the scope's
            // main dispatcher, so the view updates below run on the UI thread.
            linkViewModel.repository.getLinkedDependants(beneficiaryId)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result.type) {
                        Result.SUCCESS -> {
                            // If data is null, the dialog is still dismissed but the list, group
                            // and linkResponses are left as they were.
                            dialog.dismiss()
                            (result.data as List<LinkResponse>?)?.let { dependants ->
                                // The "not linked yet" group only shows for an empty list
                                binding.group.visibility =
                                    if (dependants.isNotEmpty()) View.GONE else View.VISIBLE
                                // Diffs the adapter's current items against the new list, so it
                                // must run before adapter.items is replaced; true makes DiffUtil
                                // detect moved rows.
                                val diff = DiffUtil.calculateDiff(
                                    ListDiffCallback(adapter.items, dependants, 2),
                                    true
                                )
                                adapter.items = dependants
                                diff.dispatchUpdatesTo(adapter)
                                // Example: removing the first of three rows moves the other two
                                // up, but the diff sees them as unchanged, so without this they
                                // would keep their old numbers.
                                adapter.notifyItemRangeChanged(0, dependants.size) // rows are numbered by position
                                linkViewModel.linkResponses.value = dependants
                            }
                        }

                        Result.ERROR -> {
                            dialog.dismiss()
                            ("${result.message}").let {
                                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
                            }
                        }

                        Result.LOADING -> {
                            dialog.show()
                        }
                    }
                }
        }
    }
}
