/*
 * Renders benefits as a list of buttons and keeps at most one styled as the current choice.
 * onCreateViewHolder inflates a button row into a BenefitButtonBinding. onBindViewHolder sets the
 * label, attaches a BenefitClickListener and restores the highlight when the row shows the chosen
 * benefit. BenefitClickListener updates selectedButton and selectedBenefit on a tap: the button
 * tracks which view is styled now, and the benefit tracks which item should be styled after
 * rebinding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import net.calraria.R;
import net.calraria.data.api.dto.v2.BenefitData;
import ui.binding.BenefitButtonBinding;

public final class BenefitAdapter extends RecyclerView.Adapter {
    public final BenefitCallback listener;
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned.
     */
    public List<BenefitData> benefits;
    /**
     * The one view currently styled active, or null; rebinding can move the highlight to a
     * different holder.
     */
    public MaterialButton selectedButton;
    public BenefitData selectedBenefit;

    public BenefitAdapter(Context context, BenefitCallback listener) {
        this.listener = listener;
        this.benefits = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return this.benefits.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_benefit_button, parent, false);
        int missingId = R.id.btnBenefit;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(root, missingId);
        if (materialButton != null) {
            BenefitButtonBinding binding = new BenefitButtonBinding((ConstraintLayout) root, materialButton);
            return new BenefitViewHolder(binding);
        }
        // Reached only when the inflated layout has no btnBenefit child; the message gives the
        // resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BenefitViewHolder viewHolder = (BenefitViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        BenefitData item = this.benefits.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        MaterialButton button = viewHolder.binding.btnBenefit;
        button.setText(item.getBenefitName());
        button.setOnClickListener(new BenefitClickListener(this, viewHolder, item));
        // A recycled holder drops the highlight of the benefit it showed before.
        if (button == this.selectedButton) {
            TextViewCompat.setTextAppearance(button, R.style.LCTButton_InActiveGrey);
            this.selectedButton = null;
        }
        // A row whose benefit id matches selectedBenefit is styled active and becomes
        // selectedButton, but only while no button is marked. For example, with benefit 7 chosen
        // and its row recycled for benefit 9, the button is greyed and stays grey, and the row
        // later bound for benefit 7 is highlighted again.
        if (this.selectedButton == null) {
            BenefitData selected = this.selectedBenefit;
            if (selected != null && selected.getId() == item.getId()) {
                MaterialButton materialButton = viewHolder.binding.btnBenefit;
                Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnBenefit");
                TextViewCompat.setTextAppearance(materialButton, R.style.LCTButton_ActiveBlue);
                this.selectedButton = viewHolder.binding.btnBenefit;
            }
        }
    }

    /**
     * The holder's root is binding.rootView, cast to ConstraintLayout.
     */
    public final class BenefitViewHolder extends RecyclerView.ViewHolder {
        public final BenefitButtonBinding binding;

        public BenefitViewHolder(BenefitButtonBinding binding) {
            super((ConstraintLayout) binding.rootView);
            this.binding = binding;
        }
    }
}
