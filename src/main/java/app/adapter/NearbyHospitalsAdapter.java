/*
 * Lists nearby hospitals as cards, each with distance, provider name and region. A tap on a card
 * passes that row's NearbyLocationResultItem to NearbyHospitalSelectListener.onHospitalSelected.
 * One constructor takes a context, list and listener directly. The other derives all three from a
 * NearbyHospitalsFragment.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.ProviderSelectHandler;
import app.util.DistanceFormatter;
import net.calraria.R;
import net.calraria.data.api.dto.v2.NearbyLocationResultItem;
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;

public final class NearbyHospitalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final NearbyHospitalSelectListener listener;
    public final ArrayList<NearbyLocationResultItem> hospitals;
    public final Context context;


    /**
     * Keeps the given list itself, so outside changes to it affect the rows shown.
     */
    public NearbyHospitalsAdapter(Context context, ArrayList<NearbyLocationResultItem> hospitals, NearbyHospitalSelectListener listener) {
        this.context = context;
        this.hospitals = hospitals;
        this.listener = listener;
    }

    public NearbyHospitalsAdapter(List<NearbyLocationResultItem> hospitals, NearbyHospitalsFragment fragment) {
        // Copies the list into a new ArrayList, takes the context from requireContext and wraps
        // the fragment in a ProviderSelectHandler as listener.
        this(fragment.requireContext(), new ArrayList<>(hospitals), new ProviderSelectHandler(fragment));
    }


    @Override
    public int getItemCount() {
        return hospitals.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_nearby_hospitals, parent, false);
        return new NearbyHospitalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NearbyLocationResultItem data = hospitals.get(position);

        NearbyHospitalViewHolder viewHolder = (NearbyHospitalViewHolder) holder;
        double distanceInKm = data.getDistanceInKm();
        // Distances of 1 km or more are formatted, so 1.0 goes through DistanceFormatter; anything
        // below, such as 0.4, shows "< 1 km".
        viewHolder.distanceText.setText(distanceInKm >= 1 ? DistanceFormatter.format(distanceInKm) + " km" : "< 1 km");
        viewHolder.hospitalNameText.setText(data.getProviderName());
        viewHolder.locationText.setText(data.getRegionName());

        // Rebinding replaces the click handler, so a recycled card reports its current item.
        viewHolder.card.setOnClickListener(v -> {
            listener.onHospitalSelected(data);
        });
    }

    public final class NearbyHospitalViewHolder extends RecyclerView.ViewHolder {
        public TextView distanceText;
        public TextView hospitalNameText;
        public TextView locationText;
        public CardView card;

        public NearbyHospitalViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cardView);
            distanceText = itemView.findViewById(R.id.tvDistance);
            hospitalNameText = itemView.findViewById(R.id.tvHospitalName);
            locationText = itemView.findViewById(R.id.tvLocation);
        }

    }
}
