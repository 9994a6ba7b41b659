/*
 * Shows the covers screen by wrapping the layout's RecyclerView in a FragmentCoversBinding.
 * onViewCreated then shows the action bar with the my_covers title and sets up the list's layout.
 * A new binding is built on each onCreateView.
 */
package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.session.BaseFragment
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.binding.FragmentCoversBinding
import app.covers.viewmodel.BenefitsViewModel

class CoversFragment : BaseFragment() {

    private lateinit var binding: FragmentCoversBinding
    /**
     * sharedViewModel() scopes this instance to the host activity, so fragments of that activity
     * that make the same call get the same BenefitsViewModel.
     */
    private val viewModel: BenefitsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_covers, container, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
            )
        binding = FragmentCoversBinding(view as ScrollView, recyclerView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.show()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.my_covers)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = null
        // setHasFixedSize(true) tells the RecyclerView that adapter changes do not alter its own
        // size, which lets it skip some layout passes.
        binding.recyclerView.setHasFixedSize(true)
    }


}
