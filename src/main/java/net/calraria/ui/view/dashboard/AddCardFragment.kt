/*
 * Builds the add-card screen. It looks up each view by id to assemble the binding and fails fast
 * with the missing view's resource name when any view is absent. Unlike the account screen, it
 * rebuilds the binding from a fresh inflation on every onCreateView. Once the view exists, the
 * scheme dropdown gets an empty auto-complete adapter with item-click and touch listeners, and the
 * submit button gets a click handler. The benefits view model is scoped to the activity and is not
 * read or written anywhere in this class.
 */
package net.calraria.ui.view.dashboard

import adapters.AutoCompleteAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.session.BaseFragment
import ui.binding.AddCardBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.listeners.AutoCompleteTouchListener
import app.ui.listeners.InsuranceClickListener
import app.ui.listeners.ViewClickHandler
import net.calraria.R
import app.covers.viewmodel.BenefitsViewModel
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddCardFragment : BaseFragment() {
    // Shared with the hosting activity's view model store
    private val viewModel: BenefitsViewModel by sharedViewModel()

    /**
     * Overwritten on each onCreateView; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AddCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // There is no reuse check here, so each view recreation inflates a new layout and replaces
        // the binding.
        val root = inflater.inflate(R.layout.fragment_add_card, container, false)
        // Id of the first view missing from the inflated layout
        val missingId = run lookup@{
            // Lookup order decides which id is reported when several views are missing. If both
            // atvSelectScheme and btnAddCard are absent, only atvSelectScheme is named.
            val atvSelectScheme = ViewBindings.findChildViewById<AutoCompleteTextView>(root, R.id.atvSelectScheme)
                ?: return@lookup R.id.atvSelectScheme
            val btnAddCard = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnAddCard)
                ?: return@lookup R.id.btnAddCard
            val ivSampleCard = ViewBindings.findChildViewById<ImageView>(root, R.id.ivSampleCard)
                ?: return@lookup R.id.ivSampleCard
            val ivSampleCard2 = ViewBindings.findChildViewById<ImageView>(root, R.id.ivSampleCard2)
                ?: return@lookup R.id.ivSampleCard2
            val llSamplecard = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.llSamplecard)
                ?: return@lookup R.id.llSamplecard
            val llSamplecard2 = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.llSamplecard2)
                ?: return@lookup R.id.llSamplecard2
            val tieMemberNumber = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.tieMemberNumber)
                ?: return@lookup R.id.tieMemberNumber
            val tilMemberNumber = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.tilMemberNumber)
                ?: return@lookup R.id.tilMemberNumber
            val tvFollowSteps = ViewBindings.findChildViewById<TextView>(root, R.id.tvFollowSteps)
                ?: return@lookup R.id.tvFollowSteps
            val tvInstructions = ViewBindings.findChildViewById<TextView>(root, R.id.tvInstructions)
                ?: return@lookup R.id.tvInstructions
            val tvInstructions2 = ViewBindings.findChildViewById<TextView>(root, R.id.tvInstructions2)
                ?: return@lookup R.id.tvInstructions2
            val tvInsuranceScheme = ViewBindings.findChildViewById<TextView>(root, R.id.tvInsuranceScheme)
                ?: return@lookup R.id.tvInsuranceScheme
            val tvLinkCard = ViewBindings.findChildViewById<TextView>(root, R.id.tvLinkCard)
                ?: return@lookup R.id.tvLinkCard
            val tvMemberNumber = ViewBindings.findChildViewById<TextView>(root, R.id.tvMemberNumber)
                ?: return@lookup R.id.tvMemberNumber
            // Guidelines are looked up like any other view, so a layout without them also fails
            // here.
            val verticalCenterGuidelineSamplecard =
                ViewBindings.findChildViewById<Guideline>(root, R.id.verticalCenterGuidelineSamplecard)
                    ?: return@lookup R.id.verticalCenterGuidelineSamplecard
            val verticalCenterGuidelineSamplecard2 =
                ViewBindings.findChildViewById<Guideline>(root, R.id.verticalCenterGuidelineSamplecard2)
                    ?: return@lookup R.id.verticalCenterGuidelineSamplecard2
            // The root is cast to ScrollView, and any other root type throws ClassCastException
            // before the binding is set.
            binding = AddCardBinding(
                root as ScrollView,
                atvSelectScheme,
                btnAddCard,
                ivSampleCard,
                ivSampleCard2,
                llSamplecard,
                llSamplecard2,
                tieMemberNumber,
                tilMemberNumber,
                tvFollowSteps,
                tvInstructions,
                tvInstructions2,
                tvInsuranceScheme,
                tvLinkCard,
                tvMemberNumber,
                verticalCenterGuidelineSamplecard,
                verticalCenterGuidelineSamplecard2
            )
            // Returns from onCreateView itself because run is inline, so the throw below runs only
            // when a lookup produced an id.
            return binding.root
        }
        // Reports the missing view by its resource name, e.g. "net.calraria:id/btnAddCard",
        // instead of a bare integer.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.add_card_2)

        // Both layout arguments name the same item layout, and the suggestion list starts empty.
        val adapter = AutoCompleteAdapter(requireContext(), R.layout.layout_list_item, R.layout.layout_list_item, emptyList())
        binding.dropdown.setAdapter(adapter)
        // Item clicks go to InsuranceClickListener, which is created without a reference to this
        // fragment.
        binding.dropdown.onItemClickListener = InsuranceClickListener()
        // With a threshold of 1, filtering and suggestions begin after the first typed character.
        binding.dropdown.threshold = 1
        // Touches on the field are routed to AutoCompleteTouchListener, which holds this fragment.
        binding.dropdown.setOnTouchListener(AutoCompleteTouchListener(this))
        binding.submitButton.setOnClickListener(ViewClickHandler(this, 0))
    }
}
