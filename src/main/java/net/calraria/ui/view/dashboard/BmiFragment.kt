/*
 * Builds the BMI screen by inflating its layout, looking up each child view by ID to assemble a
 * BmiBinding, and then wiring that binding to a fragment-scoped BenefitsViewModel. onCreateView
 * must run before onViewCreated, because onViewCreated reads the lateinit binding. After setup,
 * data flows one way: the view model's categories, bmi and errorMessage LiveData feed the list
 * adapter, the value text and ObserverDispatcher. The compute button hands its click to
 * FragmentClickListener.
 */
package net.calraria.ui.view.dashboard

import app.adapter.BmiListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.session.BaseFragment
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.ObserverDispatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.binding.BmiBinding
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.covers.viewmodel.BenefitsViewModel

class BmiFragment : BaseFragment() {

    lateinit var binding: BmiBinding
    lateinit var adapter: BmiListAdapter
    /**
     * Koin's viewModel() scopes this instance to the fragment, so other fragments of the activity
     * do not share it.
     */
    val viewModel: BenefitsViewModel by viewModel()

    /**
     * Builds a fresh BmiBinding on every call, replacing any earlier one. A lookup throws through
     * missingView as soon as one ID is absent, so every listed view must exist in fragment_bmi.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bmi, container, false)
        val bmiValuesTable = ViewBindings.findChildViewById<RecyclerView>(view, R.id.bmi_values_table)
            ?: throw missingView(view, R.id.bmi_values_table)
        val bmiValuesTablerrr = ViewBindings.findChildViewById<RecyclerView>(view, R.id.bmi_values_tablerrr)
            ?: throw missingView(view, R.id.bmi_values_tablerrr)
        val btnCompute = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnCompute)
            ?: throw missingView(view, R.id.btnCompute)
        val tieHeight = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.tieHeight)
            ?: throw missingView(view, R.id.tieHeight)
        val tieWeight = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.tieWeight)
            ?: throw missingView(view, R.id.tieWeight)
        val tilHeight = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilHeight)
            ?: throw missingView(view, R.id.tilHeight)
        val tilWeight = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilWeight)
            ?: throw missingView(view, R.id.tilWeight)
        val tvBmiValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvBmiValue)
            ?: throw missingView(view, R.id.tvBmiValue)
        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        binding = BmiBinding(
            view as ScrollView, bmiValuesTable, bmiValuesTablerrr, btnCompute, tieHeight, tieWeight,
            tilHeight, tilWeight, tvBmiValue
        )
        return binding.root
    }

    // Fails like a generated view binding when a required child view is absent.
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be an AppCompatActivity, or the cast throws. If there is no support action
        // bar, the safe calls skip it.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.show()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.bmi_calculator)

        // Starting with an empty list gives the RecyclerView an adapter before categories first
        // emits.
        adapter = BmiListAdapter(requireContext(), emptyList())
        binding.bmiValuesTable.adapter = adapter
        binding.bmiValuesTable.layoutManager = LinearLayoutManager(context)
        binding.bmiValuesTable.setHasFixedSize(true)

        // This value stays on screen until the bmi LiveData delivers one.
        binding.tvBmiValue.text = "0"

        binding.btnCompute.setOnClickListener {

            FragmentClickListener(this, 1).onClick(it)
        }

        // Because these observers are tied to viewLifecycleOwner, they stop when the view is
        // destroyed and never write to an old binding. Each categories emission builds a new
        // adapter and reattaches it rather than updating the old one.
        viewModel.categories.observe(viewLifecycleOwner) {
            adapter = BmiListAdapter(requireContext(), it!!)
            binding.bmiValuesTable.adapter = adapter
        }

        viewModel.bmi.observe(viewLifecycleOwner) {
            binding.tvBmiValue.text = it.toString()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            ObserverDispatcher(this, 0).onChanged(it)
        }
    }
}
