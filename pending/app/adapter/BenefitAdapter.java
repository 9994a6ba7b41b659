package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import net.calraria.R;
import net.calraria.data.api.dto.v2.BenefitData;

/**
 * Raw adapter type, so onBindViewHolder casts the holder itself. The context argument is not
 * stored.
 */
public final class BenefitAdapter extends RecyclerView.Adapter {
    public final BenefitCallback listener;
    public List<BenefitData> benefits;
    public MaterialButton selectedButton;
    public BenefitData selectedBenefit;

    public BenefitAdapter(Context context, BenefitCallback listener) {
        this.listener = listener;
        this.benefits = r9.r_2.s;
    }

    @Override
    public int getItemCount() {
        return this.benefits.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        y.d_2.i(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_benefit_button, parent, false);
        int i = R.id.btnBenefit;
        // The required button is looked up in the inflated layout. If it is absent, creation fails
        // at once with the resource name of the missing id.
        MaterialButton materialButton = (MaterialButton) a8.k.d(inflate, i);
        if (materialButton != null) {
            f1.p_2 binding = new f1.p_2((ConstraintLayout) inflate, materialButton, 8);
            return new BenefitViewHolder(binding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BenefitViewHolder viewHolder = (BenefitViewHolder) holder;
        y.d_2.i(viewHolder, "holder");
        BenefitData item = this.benefits.get(position);
        y.d_2.i(item, "item");
        MaterialButton button = (MaterialButton) viewHolder.binding.u;
        button.setText(item.getBenefitName());
        button.setOnClickListener(new BenefitClickListener(this, viewHolder, item));
        // The highlight is restored only while nothing is selected. The first bound row whose id
        // equals selectedBenefit's id becomes selectedButton. After that, later binds skip this
        // step.
        if (this.selectedButton == null) {
            BenefitData selected = this.selectedBenefit;
            if (selected != null && selected.getId() == item.getId()) {
                MaterialButton materialButton = (MaterialButton) viewHolder.binding.u;
                y.d_2.g(materialButton, "binding.btnBenefit");
                s3.a_2.f(materialButton, R.style.LCTButton_ActiveBlue);
                this.selectedButton = (MaterialButton) viewHolder.binding.u;
            }
        }
    }

    /**
     * The holder's root is binding.t, cast to ConstraintLayout.
     */
    public final class BenefitViewHolder extends RecyclerView.ViewHolder {
        public final f1.p_2 binding;

        public BenefitViewHolder(f1.p_2 binding) {
            super((ConstraintLayout) binding.t);
            this.binding = binding;
        }
    }
}
