/*
 * Handles a tap on a family member row: it records the tapped position as highlighted and redraws
 * the affected rows. It then records the selection and passes the beneficiary to the listener. The
 * previously selected row is redrawn only when its position is not -1, the value meaning no
 * earlier selection.
 */
package app.adapter;

import android.view.View;

import net.calraria.data.api.dto.v2.BeneficiariesResponseItem;

public final class FamilyItemClickListener implements View.OnClickListener {
    public final FamilyMembersAdapter owner;

    public final int position;

    public final FamilyMembersAdapter.FamilyMemberViewHolder viewHolder;

    public final BeneficiaryListener clickListener;

    public final BeneficiariesResponseItem beneficiary;

    public FamilyItemClickListener(FamilyMembersAdapter owner, int position, FamilyMembersAdapter.FamilyMemberViewHolder viewHolder, BeneficiaryListener clickListener, BeneficiariesResponseItem beneficiary) {
        this.owner = owner;
        this.position = position;
        this.viewHolder = viewHolder;
        this.clickListener = clickListener;
        this.beneficiary = beneficiary;
    }

    @Override
    public final void onClick(View view) {
        owner.highlightedPosition = position;
        viewHolder.adapter.refreshItem(viewHolder.adapter.highlightedPosition);
        FamilyMembersAdapter adapter = viewHolder.adapter;
        int previousPosition = adapter.selectedPosition;
        if (previousPosition != -1) {
            adapter.refreshItem(previousPosition);
        }
        adapter.selectedPosition = adapter.highlightedPosition;
        // The listener is told last, after the adapter's highlighted and selected positions are
        // updated.
        clickListener.onSelected(beneficiary);
    }
}
