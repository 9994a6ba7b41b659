package ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

/**
 * Layout binding for the benefits screen.
 */
public final class BenefitsBinding {
    /**
     * Container layout.
     */
    public final LinearLayout container;
    /**
     * Button.
     */
    public final AppCompatButton button;
    /**
     * First view group.
     */
    @Nullable
    public final androidx.constraintlayout.widget.Group loadingGroup;
    /**
     * Second view group.
     */
    @Nullable
    public final androidx.constraintlayout.widget.Group emptyGroup;
    /**
     * Third view group.
     */
    @Nullable
    public final androidx.constraintlayout.widget.Group contentGroup;
    /**
     * Benefits list.
     */
    public final RecyclerView benefitsList;
    /**
     * Progress indicator.
     */
    public final ProgressBar progress;
    /**
     * Slider.
     */
    @Nullable
    public final Slider slider;
    /**
     * Label.
     */
    public final TextView label;
    public final AppCompatButton btnContinue;
    public final Group grpHide;
    public final Group grpHospitalFound;
    public final Group grpNoHospital;
    public final TextView tvToFindMore;
    public final ProgressBar progressBar;
    public final TextView tvFound;
    public final TextView tvNearestHospitalSupport;
    public final TextView tvNoHospitals;
    public final LinearLayout bottomSheet;
    public final RecyclerView nearbyHospitalsRecyclerView;

    /**
     * The outer root is not kept; container is the second LinearLayout argument.
     * Guideline, spouseLimit, dates, currency and error are dropped too.
     */
    public BenefitsBinding(LinearLayout root, LinearLayout container, AppCompatButton otherButton,
                           AppCompatButton button, Group loadingGroup, Group emptyGroup,
                           Group contentGroup, Guideline marginEnd, RecyclerView benefitsList,
                           ProgressBar progress, @Nullable Slider slider, TextView label,
                           @Nullable TextView schemePlan, @Nullable TextView segmentBalance,
                           @Nullable TextView schemeEndDays, @Nullable TextView spouseLimit,
                           @Nullable TextView expiryDate, TextView currency, @Nullable TextView error,
                           @Nullable TextView table) {
        this.container = container;
        this.button = button;
        // The three groups and the slider may be null, so check them before use.
        this.loadingGroup = loadingGroup;
        this.emptyGroup = emptyGroup;
        this.contentGroup = contentGroup;
        this.benefitsList = benefitsList;
        this.progress = progress;
        this.slider = slider;
        this.label = label;
        this.btnContinue = otherButton;
        this.grpHide = loadingGroup;
        this.grpHospitalFound = emptyGroup;
        this.grpNoHospital = contentGroup;
        this.tvToFindMore = table;
        this.progressBar = progress;
        this.tvFound = label;
        this.tvNearestHospitalSupport = schemePlan;
        this.tvNoHospitals = segmentBalance;
        this.bottomSheet = container;
        this.nearbyHospitalsRecyclerView = benefitsList;
    }
}
