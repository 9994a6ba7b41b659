/*
 * Inflates the layout_insurances layout and wraps its views in one object. inflate() inflates the
 * layout, optionally adds it to the parent, then looks up thirteen child views by id in a fixed
 * order. Only when every lookup succeeds does it call the constructor, which keeps the root under
 * two names plus the other views it needs. If any lookup returns null it throws, naming that id,
 * so a layout edit that drops or renames one of these ids fails at inflation rather than later on
 * first use.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.calraria.R;

/**
 * Simple ViewBinding implementation for the layout_insurances layout.
 */
public final class InsuranceItemBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * Company name label.
     */
    @NonNull
    public final TextView companyName;
    /**
     * Narration label.
     */
    @NonNull
    public final TextView narration;
    /**
     * Background container.
     */
    @NonNull
    public final ConstraintLayout layoutBackground;
    /**
     * Expiry date value.
     */
    @NonNull
    public final TextView expiryDate;
    /**
     * Member number value.
     */
    @NonNull
    public final TextView memberNumber;
    /**
     * Name of the insured.
     */
    @NonNull
    public final TextView nameOfInsured;
    /**
     * "See more" label.
     */
    @NonNull
    public final TextView seeMore;
    /**
     * Status value.
     */
    @NonNull
    public final TextView status;
    /**
     * primaryBalance and secondaryBalance are taken from the tvBal22 and tvBal23 ids, and
     * memberNumberLabel from tvMemNo2.
     */
    @NonNull
    public final TextView primaryBalance;
    @NonNull
    public final TextView secondaryBalance;
    @NonNull
    public final TextView memberNumberLabel;
    /**
     * Same object as rootView; both are set from the one constructor argument.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Twelve views are stored. The guideline and statusTxt are required by inflate but are not
     * kept.
     */
    public InsuranceItemBinding(@NonNull final FrameLayout rootView, @NonNull Guideline guideline,
                                @NonNull TextView companyName, @NonNull TextView narration,
                                @NonNull ConstraintLayout layoutBackground,
                                @NonNull TextView primaryBalance, @NonNull TextView secondaryBalance,
                                @NonNull TextView expiryDate, @NonNull TextView memberNumberLabel,
                                @NonNull TextView memberNumber, @NonNull TextView nameOfInsured,
                                @NonNull TextView seeMore, @NonNull TextView status,
                                @NonNull TextView statusTxt) {
        this.rootView = rootView;
        this.companyName = companyName;
        this.narration = narration;
        this.layoutBackground = layoutBackground;
        this.expiryDate = expiryDate;
        this.memberNumber = memberNumber;
        this.nameOfInsured = nameOfInsured;
        this.seeMore = seeMore;
        this.status = status;
        this.primaryBalance = primaryBalance;
        this.secondaryBalance = secondaryBalance;
        this.memberNumberLabel = memberNumberLabel;
        this.root = rootView;
    }

    /**
     * Either returns a binding whose every required child was found or throws; it never returns
     * null.
     */
    @NonNull
    public static InsuranceItemBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
    ) {
        // Inflates with attachToRoot false even when attaching was asked for, so the parent still
        // supplies layout parameters while the explicit addView below does the attaching; when
        // attachToRoot is true, root must not be null because addView is called on it directly.
        final View rootView = inflater.inflate(R.layout.layout_insurances, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        // id always holds the id of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        // Each lookup breaks out of this labeled block on its first null result; the block
        // otherwise ends in a return, so the code after it runs only when a view is missing.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.ivCompanyName;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }
            id = R.id.ivNarration;
            TextView narration = ViewBindings.findChildViewById(rootView, id);
            if (narration == null) {
                break missingId;
            }
            id = R.id.layoutBg;
            ConstraintLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackground == null) {
                break missingId;
            }
            id = R.id.tvBal22;
            TextView primaryBalance = ViewBindings.findChildViewById(rootView, id);
            if (primaryBalance == null) {
                break missingId;
            }
            id = R.id.tvBal23;
            TextView secondaryBalance = ViewBindings.findChildViewById(rootView, id);
            if (secondaryBalance == null) {
                break missingId;
            }
            id = R.id.tvExpiryDate;
            TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
            if (expiryDate == null) {
                break missingId;
            }
            id = R.id.tvMemNo2;
            TextView memberNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (memberNumberLabel == null) {
                break missingId;
            }
            id = R.id.tvMemberNumber;
            TextView memberNumber = ViewBindings.findChildViewById(rootView, id);
            if (memberNumber == null) {
                break missingId;
            }
            id = R.id.tvNameOfInsured;
            TextView nameOfInsured = ViewBindings.findChildViewById(rootView, id);
            if (nameOfInsured == null) {
                break missingId;
            }
            id = R.id.tvSeeMore;
            TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvStatusTxt;
            TextView tvStatusTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTxt == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a FrameLayout; any other root type
            // throws ClassCastException here.
            return new InsuranceItemBinding((FrameLayout) rootView, guideline, companyName, narration,
                    layoutBackground, primaryBalance, secondaryBalance, expiryDate,
                    memberNumberLabel, memberNumber, nameOfInsured, tvSeeMore, tvStatus, tvStatusTxt);
        }
        // getResourceName gives the full package, type and entry name of the id, so the message
        // says exactly which view is absent.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
