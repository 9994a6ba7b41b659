/*
 * Shows a list of beneficiaries as cards in a RecyclerView. Each row shows the member's name,
 * relation, member number and an age computed from the date of birth. When showActions is TRUE,
 * rows also show an arrow, and every row except the principal's shows a tap hint. The adapter
 * tints the row at highlightedPosition grey and all other rows white. Each card gets a
 * FamilyItemClickListener built from this adapter, the row position, its holder, the listener and
 * the member.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.calraria.R;
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem;

public final class FamilyMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every bound row, both to bindData and to the card's click listener.
     */
    public final BeneficiaryListener familyItemClickListener;
    /**
     * Only Boolean.TRUE turns on the arrow and tap hint; null and FALSE leave those views as the
     * layout sets them.
     */
    public final Boolean showActions;
    public Context context;
    public List<BeneficiariesResponseItem> members;
    /**
     * Starts at -1; no row is given position -1.
     */
    public int selectedPosition;
    /**
     * Compared with each position in onBindViewHolder, so the starting -1 highlights no row.
     */
    public int highlightedPosition;

    public FamilyMembersAdapter(Context context, List<BeneficiariesResponseItem> members, @NonNull BeneficiaryListener familyItemClickListener,
                                Boolean showActions) {
        this.familyItemClickListener = familyItemClickListener;
        this.showActions = showActions;
        this.context = Objects.requireNonNull(context);
        this.members = members;
        selectedPosition = -1;
        highlightedPosition = -1;
    }


    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here, through requireNonNull, instead of
        // reporting zero rows.
        return Objects.requireNonNull(members != null ? members.size() : null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_members, parent, false);

        return new FamilyMemberViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Null when the list is null, and bindData and the principal check both allow a null
        // member.
        BeneficiariesResponseItem member = this.members != null ? this.members.get(position) : null;
        FamilyMembersAdapter.FamilyMemberViewHolder viewHolder = (FamilyMembersAdapter.FamilyMemberViewHolder) holder;
        viewHolder.bindData(member, familyItemClickListener);
        if (Boolean.TRUE.equals(showActions)) {
            viewHolder.arrowImage.setVisibility(View.VISIBLE);
            // A type counts as principal if its lower-case form contains "princ", so "Principal"
            // and "PRINCIPAL member" both match.
            boolean isPrincipal = member != null && member.getBeneficiaryType() != null &&
                    member.getBeneficiaryType().toLowerCase(Locale.ROOT).contains("princ");
            if (!isPrincipal)
                viewHolder.tapHintText.setVisibility(View.VISIBLE);
            // A recycled row of a dependant must not keep its tap hint on the principal's row.
            else viewHolder.tapHintText.setVisibility(View.GONE);
        }

        viewHolder.card.setOnClickListener(new FamilyItemClickListener(this, position, viewHolder,
                familyItemClickListener, member));


        // Both branches set a color, so a recycled row that was highlighted goes back to white.
        viewHolder.card.setCardBackgroundColor(highlightedPosition == position
                ? ContextCompat.getColor(context, R.color.grey9)
                : ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Triggers onBindViewHolder for that row again, which recomputes its highlight color.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public final class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView arrowImage;
        public TextView relationText;
        public TextView memberNumberText;
        public TextView ageText;
        public TextView tapHintText;
        public CardView card;
        public final FamilyMembersAdapter adapter = FamilyMembersAdapter.this;

        public FamilyMemberViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cardMembers);
            nameText = itemView.findViewById(R.id.tvMemberName);
            relationText = itemView.findViewById(R.id.tvRelation);
            ageText = itemView.findViewById(R.id.tvAge);
            tapHintText = itemView.findViewById(R.id.tvTap);
            memberNumberText = itemView.findViewById(R.id.tvMemberNo);
            arrowImage = itemView.findViewById(R.id.ivArrowRight);
        }

        /**
         * Fills the texts from the member; a null member or missing date of birth leaves the age
         * at 0.
         */
        public void bindData(BeneficiariesResponseItem member, @NonNull BeneficiaryListener familyItemClickListener) {

            nameText.setText(member != null ? member.getName() : null);
            relationText.setText(String.valueOf(member != null ? member.getBeneficiaryType() : null));
            memberNumberText.setText(String.valueOf(member != null ? member.getMemberNumber() : null));
            int age = 0;
            try {
                // The date of birth must be in year-month-day form; a parse failure is caught
                // below and leaves age at 0.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                Date birthDate = member != null && member.getDob() != null ? format.parse(member.getDob()) : null;

                if (birthDate != null) {
                    Calendar dob = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    dob.setTime(birthDate);
                    int year = dob.get(Calendar.YEAR);
                    int month = dob.get(Calendar.MONTH);
                    int day = dob.get(Calendar.DAY_OF_MONTH);
                    dob.set(year, month, day);
                    // Year difference, minus one if this year's birthday is still ahead: for a
                    // 24-year gap where today is day 61 and the birth was day 167, the age is 24 -
                    // 1 = 23.
                    age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
                    if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                        age--;
                    }
                    age = age < 0 ? 0 : age; //Incase the birth date is ahead of current day.
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The age is passed as the only argument into the age_in_years string template.
            String ageTemplate = context.getString(R.string.age_in_years);

            FormatUtils.setFormattedText(new Object[]{age}, 1, ageTemplate, "format(format, *args)", this.ageText);

        }
    }

}
