/*
 * Turns a main-menu selection into a navigation from the landing screen. The menu item's journey
 * is mapped through WhenMappings to a case number. Four cases store a cover type in the view model
 * and open either the cards screen or, when there are no covers at all, the empty-state screen.
 * Two cases navigate directly without touching the cover type, and a null journey or an unmapped
 * ordinal does nothing.
 */
package app.ui.listeners;

import java.util.List;

import app.adapter.GroupSelectionListener;
import id.BeneficiaryCoverType;
import app.ui.model.MainMenu;
import net.calraria.R;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.LandingFragment;

public final class LandingNavigationListener implements GroupSelectionListener {
    public final LandingFragment fragment;

    public LandingNavigationListener(LandingFragment landingFragment) {
        this.fragment = landingFragment;
    }

    @Override
    public void onSelected(MainMenu mainMenu) {
        BeneficiaryCoverType beneficiaryCoverType = mainMenu.journey;
        // Example: a journey with ordinal 5 reads JOURNEY_CASES[5] = 2 and takes case 2, which
        // stores LINK_CARD; ordinal 0 or 4 reads 0 and falls to the default branch.
        int selected = beneficiaryCoverType == null ? -1 : WhenMappings.JOURNEY_CASES[beneficiaryCoverType.ordinal()];
        int emptyStateAction = R.id.action_landingFragment_to_emptyStateFragment;
        switch (selected) {
            case 1: {
                // The empty-state route needs both covers and linkedCovers data to be non-null and
                // empty; if either list is null or has items, the cards screen opens. Both
                // LiveData values must already be set, because getValue() is used without a null
                // check.
                List<CoverData> covers = fragment.getDashboardModel().covers.getValue().data;
                if (covers != null && covers.isEmpty()) {
                    List<CoverData> linked = fragment.getDashboardModel().linkedCovers.getValue().data;
                    if (linked != null && linked.isEmpty()) {
                        // The empty state shows the journey's icon.
                        fragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.BENEFITS);
                        fragment.navigate(emptyStateAction);
                        return;
                    }
                }
                // The same cover type is stored on both routes, so it is set whichever screen
                // opens.
                fragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.BENEFITS);
                fragment.navigate(R.id.action_landingFragment_to_myCardsFragment);
                return;
            }
            case 2: {
                List<CoverData> covers = fragment.getDashboardModel().covers.getValue().data;
                if (covers != null && covers.isEmpty()) {
                    List<CoverData> linked = fragment.getDashboardModel().linkedCovers.getValue().data;
                    if (linked != null && linked.isEmpty()) {
                        fragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.LINK_CARD);
                        fragment.navigate(emptyStateAction);
                        return;
                    }
                }
                fragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.LINK_CARD);
                fragment.navigate(R.id.action_landingFragment_to_myCardsFragment);
                return;
            }
            case 3: {
                List<CoverData> covers = fragment.getDashboardModel().covers.getValue().data;
                if (covers != null && covers.isEmpty()) {
                    List<CoverData> linked = fragment.getDashboardModel().linkedCovers.getValue().data;
                    if (linked != null && linked.isEmpty()) {
                        fragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.SEE_DOCTOR);
                        fragment.navigate(emptyStateAction);
                        return;
                    }
                }
                fragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.SEE_DOCTOR);
                fragment.navigate(R.id.action_landingFragment_to_myCardsFragment);
                return;
            }
            case 4: {
                List<CoverData> covers = fragment.getDashboardModel().covers.getValue().data;
                if (covers != null && covers.isEmpty()) {
                    List<CoverData> linked = fragment.getDashboardModel().linkedCovers.getValue().data;
                    if (linked != null && linked.isEmpty()) {
                        fragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.NEARBY_HOSPITALS);
                        fragment.navigate(emptyStateAction);
                        return;
                    }
                }
                fragment.getViewModel().getCoverType().setValue(BeneficiaryCoverType.NEARBY_HOSPITALS);
                fragment.navigate(R.id.action_landingFragment_to_myCardsFragment);
                return;
            }
            case 5: {
                // The BMI and appointment cases do not look at covers and leave the stored cover
                // type as it was.
                fragment.navigate(R.id.action_landingFragment_to_bmiFragment);
                return;
            }
            case 6:
                this.fragment.navigate(R.id.action_landingFragment_to_bookAppointmentFragment);
                return;
            default:
                return;
        }
    }

    // Maps journey ordinals to the cases handled in onSelected.
    public static final class WhenMappings {
        /**
         * Indexed by BeneficiaryCoverType ordinal; each entry is a case number in onSelected, with
         * 0 for ordinals that have no case.
         */
        public static final int[] JOURNEY_CASES;

        static {
            // The array has one slot per enum constant and the block writes up to index 7, so the
            // enum needs at least eight constants for this class to load.
            int[] cases = new int[BeneficiaryCoverType.values().length];
            cases[1] = 1;
            cases[5] = 2;
            cases[2] = 3;
            cases[3] = 4;
            cases[6] = 5;
            cases[7] = 6;
            JOURNEY_CASES = cases;
        }
    }
}
