/*
 * Shows a numbered list of linked phone numbers. onCreateViewHolder checks that every required
 * child view exists before it builds a LinkedNumberBinding, and each holder binds one
 * LinkResponse. The holder shows the phone number and a reformatted linking time. The arrow button
 * reports the item through LinkListener.onItemSelected. The list starts empty and is replaced
 * through setItems.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.calraria.R;
import net.calraria.data.api.dto.v2.LinkResponse;
import ui.binding.LinkedNumberBinding;

public final class LinkedNumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LinkListener callback;
    /**
     * Empty by default, so the adapter reports zero rows until setItems is called.
     */
    public List<LinkResponse> linkedNumbers = Collections.emptyList();

    public List<LinkResponse> getItems() {
        return linkedNumbers;
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the caller must ask for
     * a refresh after this call.
     */
    public void setItems(List<LinkResponse> items) {
        linkedNumbers = items;
    }

    public LinkedNumbersAdapter(Context context, LinkListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return linkedNumbers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_linked_numbers, parent, false);
        // Id of the first child view that is missing from the inflated layout
        int missingId = R.id.cardMembers;
        // Each child is looked up in a fixed order, and missingId moves ahead before each lookup,
        // so the exception below names the first view that was not found.
        CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.cardMembers);
        if (card != null) {
            missingId = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
            if (guideline != null) {
                missingId = R.id.ivArrowDown;
                ImageButton arrowButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ivArrowDown);
                if (arrowButton != null) {
                    missingId = R.id.tvLinkedOn;
                    TextView linkedOnText = (TextView) ViewBindings.findChildViewById(view, R.id.tvLinkedOn);
                    if (linkedOnText != null) {
                        missingId = R.id.tvLinkedTo;
                        TextView linkedToText = (TextView) ViewBindings.findChildViewById(view, R.id.tvLinkedTo);
                        if (linkedToText != null) {
                            missingId = R.id.tvNum;
                            TextView numberText = (TextView) ViewBindings.findChildViewById(view, R.id.tvNum);
                            if (numberText != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                LinkedNumberBinding binding = new LinkedNumberBinding(root, card, guideline, arrowButton,
                                        linkedOnText, linkedToText, numberText);
                                return new LinkedNumberViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LinkedNumberViewHolder) holder).bindData(linkedNumbers.get(position), position);
    }

    public final class LinkedNumberViewHolder extends RecyclerView.ViewHolder {

        public final LinkedNumberBinding binding;

        public LinkedNumberViewHolder(@NonNull LinkedNumberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(@NonNull LinkResponse item, int position) {
            // Numbering starts at one: position 0 shows "1.", position 4 shows "5.".
            binding.numberText.setText((position + 1) + (".") );

            binding.linkedToText.setText(item.getPhoneNumber());

            String linkedOnDate;
            try {
                // The incoming text is read with an English locale as "yyyy-MM-dd HH:mm:ss" and
                // rewritten as day, short month name, year and time in the device's default
                // locale.
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                DateFormat targetFormat = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
                Date date = originalFormat.parse(item.getLinkedOn());
                linkedOnDate = targetFormat.format(date);
            } catch (Exception e) {
                // Any failure, such as a null or badly formatted value, leaves the date empty
                // instead of failing the bind.
                linkedOnDate = "";
            }

            // The formatted date, or an empty string, fills the linkOn template.
            String linkedOnText = String.format(context.getString(R.string.linkOn), linkedOnDate);
            binding.linkedOnText.setText(linkedOnText);

            // The lambda captures this row's item, so a click reports the item that was bound, not
            // one read at click time.
            binding.arrowButton.setOnClickListener(v -> { callback.onItemSelected(item); });

        }

    }
}
