/*
 * Shows a list of CoverData rows in a RecyclerView using the insurances list layout. Rows are not
 * clickable in effect: each row's click listener is the shared no-op listener. The constructor
 * does not keep the listener or the int argument it receives, so the listener field is always
 * null.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.calraria.R;
import net.calraria.data.api.dto.v2.CoverData;

public final class InsurancesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CoverData> insurances;
    public final Context context;
    public final CoverListener listener;

    // Cover selection is disabled, so the passed listener is not kept
    public InsurancesAdapter(Context context, List list, CoverListener coverListener, int defaultArgsMask) {
        this.context = context;
        // The caller's list is kept as is, so later changes to it change what getItemCount
        // reports.
        this.insurances = list;
        this.listener = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_insurances_list, parent, false);
        return new InsuranceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CoverData organization = insurances.get(position);
        InsuranceViewHolder viewholder = (InsuranceViewHolder) holder;
        // Setting the no-op listener on every bind means a recycled row never keeps an earlier
        // click handler.
        viewholder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    @Override
    public int getItemCount() {
        return insurances.size();
    }


    public final class InsuranceViewHolder extends RecyclerView.ViewHolder {

        public InsuranceViewHolder(View itemView) {
            super(itemView);
            ImageView logo = itemView.findViewById(R.id.ivLogo);
            ConstraintLayout layout = itemView.findViewById(R.id.layoutBg);
        }
    }
}
