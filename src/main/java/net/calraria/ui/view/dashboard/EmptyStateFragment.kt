/*
 * Shows the screen for a user with no card, with an add-card button. Its view binding is rebuilt
 * on every view creation by looking up each required child by ID. After the view exists, it
 * observes the shared cover type and wires the button click, both through handlers built with this
 * fragment and the code 2.
 */
package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.covers.viewmodel.BenefitsViewModel
import app.session.BaseFragment
import app.ui.listeners.ObserverDispatcher
import app.ui.listeners.ViewClickHandler
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.binding.HeaderBinding

class EmptyStateFragment : BaseFragment() {

    /**
     * Reassigned in every onCreateView, so it refers to the current view hierarchy. Reading it
     * before the first onCreateView throws an UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderBinding

    // The view model is owned by the activity, so it is shared with the other screens
    private val cardViewModel: BenefitsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        val view = inflater.inflate(R.layout.fragment_empty_state, container, false)
        // Looks up each required child view, failing with its resource name when absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnAddCard = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnAddCard) ?: throw missingView(R.id.btnAddCard)
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) ?: throw missingView(R.id.guideline)
        val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAvatar) ?: throw missingView(R.id.ivAvatar)
        val tvAddACardFirst = ViewBindings.findChildViewById<TextView>(view, R.id.tvAddACardFirst) ?: throw missingView(R.id.tvAddACardFirst)
        // Fails with a ClassCastException if the layout root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = HeaderBinding(root, btnAddCard, guideline, ivAvatar, tvAddACardFirst)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so observation stops when the view is destroyed. A
        // recreated view registers once again without stacking observers.
        cardViewModel.coverType.observe(viewLifecycleOwner, ObserverDispatcher(this@EmptyStateFragment, 2))

        binding.btnAddCard.setOnClickListener(
            ViewClickHandler(
                this@EmptyStateFragment, 2
            )
        )
    }
}
