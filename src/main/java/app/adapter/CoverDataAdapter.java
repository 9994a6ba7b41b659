/*
 * Shows insurance covers as rows giving the plan name, the cover name, the policy end date
 * rewritten as day/month/year, the payer names joined with commas, and the member number. Every
 * row is also marked "ACTIVE". A label on each row appears only when a cover type other than NONE
 * is set and canManage is true. covers starts empty and is a public field that the owner replaces.
 * Tapping a row passes the listener and that row's cover to a BenefitOrCoverClickListener with
 * code 1.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import id.BeneficiaryCoverType;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.collections.EmptyList;
import logging.Logger;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.data.api.dto.v2.Payer;
import ui.binding.InsuranceItemBinding;

public final class CoverDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BeneficiaryCoverType coverType;
    public final boolean canManage;
    public final CoverListener listener;
    /**
     * After replacing this list, the owner has to notify the adapter, because RecyclerView does
     * not notice a swapped list on its own.
     */
    public List<CoverData> covers;

    public CoverDataAdapter(BeneficiaryCoverType coverType, boolean canManage, CoverListener listener) {
        this.coverType = coverType;
        this.canManage = canManage;
        this.listener = listener;
        this.covers = EmptyList.INSTANCE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final InsuranceItemBinding binding = InsuranceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CoverDataViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entries may be null. Each field below checks the cover and every nested object, and
        // falls back to null or an empty value.
        final CoverData cover = covers.get(position);
        final CoverDataViewHolder coverDataViewHolder = (CoverDataViewHolder) holder;

        // The first null link in cover → category → policy → plan makes the text null, which a
        // TextView shows as empty.
        coverDataViewHolder.binding.companyName.setText(cover!=null?cover.getCategory() !=null? cover.getCategory().getPolicy() !=null? cover.getCategory().getPolicy().getPlan() !=null? cover.getCategory().getPolicy().getPlan().getName() : null : null : null : null);
        coverDataViewHolder.binding.expiryDate.setText(cover!=null?cover.getName():null);

        // String.valueOf turns a missing end date into the text "null". That text fails to parse,
        // and the catch below then leaves the date empty.
        String endDate = String.valueOf(cover != null && cover.getCategory() != null && cover.getCategory().getPolicy() != null
                ? cover.getCategory().getPolicy().getEndDate() : null);
        String formattedDate = "";

        try {
            final DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            final DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
            // parse reads only a leading year-month-day and ignores any trailing text, such as a
            // time part. A string that does not start with that pattern throws, and formattedDate
            // stays "".
            Date date = originalFormat.parse(endDate);
            formattedDate = targetFormat.format(date);
        } catch (Exception e) {
            // A missing or unparseable end date is shown as empty
        }

        coverDataViewHolder.binding.primaryBalance.setText(formattedDate);

        String message = "PAYER: *********** " + (cover != null && cover.getPayer() != null ? cover.getPayer().size() : null);
        // Logs only in debug builds
        if ("release".equals("debug")) {
            Logger logger = Logger.INSTANCE;
            logger.log("sample_app " + message);
        }
        String payerName = "";
        if (cover!=null) {
            if(cover.getPayer()!=null){
                for (Payer payer : cover.getPayer()) {
                    String payerMessage = "PAYER: *********** " + payer.getName();
                    if ("release".equals("debug")) {
                        Logger logger = Logger.INSTANCE;
                        logger.log("sample_app " + payerMessage);
                    }
                    // The first payer sets the name, and each later payer is added after ", ".
                    // Payers A and B give "A, B", while no payers or a null cover give just "By ".
                    if("".equals(payerName))
                        payerName = payer.getName();
                    else
                        payerName = payerName + ", "+payer.getName();
                }
            }

        }

        coverDataViewHolder.binding.narration.setText("By " + payerName);

        coverDataViewHolder.binding.secondaryBalance.setText(cover!=null?cover.getMemberNumber():null);
        // The view named memberNumber always gets the fixed text "ACTIVE". The member number
        // itself goes to secondaryBalance just above.
        coverDataViewHolder.binding.memberNumber.setText("ACTIVE");

        // The label shows only when all three conditions hold. A null or NONE type, or canManage
        // false, hides it and removes its space with GONE.
        if (coverType != null && coverType != BeneficiaryCoverType.NONE && canManage) {
            coverDataViewHolder.binding.memberNumberLabel.setVisibility(View.VISIBLE);
        } else
            coverDataViewHolder.binding.memberNumberLabel.setVisibility(View.GONE);

        // The cover passed here may be null when the list holds a null entry.
        coverDataViewHolder.binding.layoutBackground.setOnClickListener(new BenefitOrCoverClickListener(listener, cover, 1));
    }

    @Override
    public int getItemCount() {
        return covers.size();
    }

    public final class CoverDataViewHolder extends RecyclerView.ViewHolder {
        public final InsuranceItemBinding binding;

        public CoverDataViewHolder(InsuranceItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
