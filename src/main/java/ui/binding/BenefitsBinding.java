/*
 * Holds references to the views of one sheet layout: a container, two buttons, three visibility
 * groups, a list, a progress bar, a slider and several text views. The constructor takes twenty
 * views and finds nothing itself, so the caller must pass each view already looked up. It stores
 * several views under two field names each, so both names always refer to the same object.
 */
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
 * Layout binding for the hospitals sheet.
 */
public final class BenefitsBinding {
    /**
     * Container layout.
     */
    public final LinearLayout container;
    /**
     * btnMore.
     */
    public final AppCompatButton btnMore;
    /**
     * The grpHide group.
     */
    @Nullable
    public final androidx.constraintlayout.widget.Group hideGroup;
    /**
     * The grpHospitalFound group.
     */
    @Nullable
    public final androidx.constraintlayout.widget.Group hospitalFoundGroup;
    /**
     * The grpNoHospital group.
     */
    @Nullable
    public final androidx.constraintlayout.widget.Group noHospitalGroup;
    /**
     * Hospitals list.
     */
    public final RecyclerView hospitalsList;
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
     * tvFound.
     */
    public final TextView foundText;
    /**
     * Most fields from here on hold views already stored above under another name: grpHide,
     * grpHospitalFound and grpNoHospital equal hideGroup, hospitalFoundGroup and noHospitalGroup,
     * progressBar equals progress, tvFound equals foundText, bottomSheet equals container and
     * nearbyHospitalsRecyclerView equals hospitalsList.
     */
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
     * The guideline, tvNum1, tvNum3, tvNum5, tvNum7 and tvNum9 are dropped too.
     */
    public BenefitsBinding(LinearLayout root, LinearLayout container, AppCompatButton btnContinue,
                           AppCompatButton btnMore, Group grpHide, Group grpHospitalFound,
                           Group grpNoHospital, Guideline guideline, RecyclerView nearbyHospitalsRecyclerView,
                           ProgressBar progressBar, @Nullable Slider slider, TextView tvFound,
                           @Nullable TextView tvNearestHospitalSupport, @Nullable TextView tvNoHospitals,
                           @Nullable TextView tvNum1, @Nullable TextView tvNum3,
                           @Nullable TextView tvNum5, TextView tvNum7, @Nullable TextView tvNum9,
                           @Nullable TextView tvToFindMore) {
        // The body only assigns and checks no argument, so a null passed for any parameter is
        // stored as it is.
        this.container = container;
        this.btnMore = btnMore;
        this.hideGroup = grpHide;
        this.hospitalFoundGroup = grpHospitalFound;
        this.noHospitalGroup = grpNoHospital;
        this.hospitalsList = nearbyHospitalsRecyclerView;
        this.progress = progressBar;
        this.slider = slider;
        this.foundText = tvFound;
        this.btnContinue = btnContinue;
        this.grpHide = grpHide;
        this.grpHospitalFound = grpHospitalFound;
        this.grpNoHospital = grpNoHospital;
        this.tvToFindMore = tvToFindMore;
        this.progressBar = progressBar;
        this.tvFound = tvFound;
        this.tvNearestHospitalSupport = tvNearestHospitalSupport;
        this.tvNoHospitals = tvNoHospitals;
        // bottomSheet and container are one object, so a change made to the view through either
        // name shows through the other.
        this.bottomSheet = container;
        this.nearbyHospitalsRecyclerView = nearbyHospitalsRecyclerView;
    }
}
