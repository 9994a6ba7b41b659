/*
 * Lets one observer class serve several dashboard and onboarding screens. The kind given at
 * construction picks the branch, and that branch casts both the stored target and each emitted
 * value to fixed types. A kind that does not match its target or value fails with a
 * ClassCastException on the first emission. The branches show a BMI value, show a maintenance
 * dialog, reset a search radius, hand a beneficiary to the QR screen, format a policy end date,
 * set an action bar title, or switch loading indicators.
 */
package app.ui.listeners;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.text.CharsKt;

import app.common.DialogHelper;
import app.ui.model.AppMaintenance;
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem;
import net.calraria.data.api.dto.v2.BenefitData;
import net.calraria.data.api.dto.v2.Category;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.data.api.dto.v2.Policy;
import net.calraria.ui.view.dashboard.BmiFragment;
import net.calraria.ui.view.dashboard.DashboardActivity;
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;
import net.calraria.ui.view.dashboard.ScanQRCodeFragment;
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment;
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;
import net.calraria.ui.view.dashboard.SpentAmountInvoicesFragment;
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment;
import net.calraria.ui.view.onboarding.CreateAccountFragment;
import ui.binding.BmiBinding;
import ui.binding.SchemeBenefitsBinding;

public final class DashboardObserver implements Observer {

    /**
     * Values 0 to 7 each select one screen. Any other value falls to the default branch, which
     * expects a CreateAccountFragment target.
     */
    public final int kind;
    /**
     * The screen that owns the observed data. It is held as Object and cast inside each branch, so
     * it must be the type that kind expects.
     */
    public final Object target;

    public DashboardObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                BmiFragment fragment = (BmiFragment) target;
                // String.valueOf takes the Object overload here, so a null Double shows the text
                // "null" rather than throwing. A value of 23.5 shows "23.5".
                Double bmi = (Double) value;

                BmiBinding binding = fragment.binding;
                binding.bmiValue.setText(String.valueOf(bmi));
                break;
            }
            case 1: {
                DashboardActivity activity = (DashboardActivity) target;
                AppMaintenance maintenance = (AppMaintenance) value;

                // Emissions with underMaintenance false are ignored, so nothing is dismissed when
                // maintenance ends. The exitApp flag is passed through to DialogHelper unchanged.
                if (maintenance.underMaintenance) {
                    DialogHelper.instance.showMessageDialog(activity, maintenance.title, maintenance.message, maintenance.exitApp);
                }
                break;
            }
            case 2: {
                NearbyHospitalsFragment fragment = (NearbyHospitalsFragment) target;

                // The emitted value is never read: every change resets the radius to the fixed
                // 200.0F.
                fragment.getViewModel().updateRadius(200.0F);
                break;
            }
            case 3: {
                ScanQRCodeFragment fragment = (ScanQRCodeFragment) target;
                BeneficiariesResponseItem beneficiary = (BeneficiariesResponseItem) value;

                // ScanQrLocationCallback reads this field first when choosing the id, member
                // number and name for the QR content, so this emission changes the next QR code
                // drawn.
                fragment.beneficiary = beneficiary;
                break;
            }
            case 4: {
                SchemeBenefitsFragment fragment = (SchemeBenefitsFragment) target;
                ArrayList<CoverData> covers = (ArrayList<CoverData>) value;

                SchemeBenefitsBinding binding = fragment.binding;
                TextView textView = binding.endDate;

                // Only the first cover is read. An empty list throws IndexOutOfBoundsException
                // before the text is touched.
                CoverData firstCover = covers.get(0);
                Category category = firstCover.getCategory();
                String endDate = null;
                if (category != null) {
                    Policy policy = category.getPolicy();
                    if (policy != null) {
                        String policyEndDate = policy.getEndDate();

                        if (policyEndDate != null) {
                            try {
                                // The stored date is read as year-month-day with the English
                                // locale. It is written back as day, full month name and year.
                                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                // No locale is given, so the month name follows the device's
                                // default language.
                                SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy");
                                Date parsedDate = originalFormat.parse(policyEndDate);
                                endDate = targetFormat.format(parsedDate);
                            } catch (Exception e) {
                                // An unparsable date shows an empty text. A missing category,
                                // policy or end date leaves endDate null, which shows an empty text.
                                endDate = "";
                            }
                        }
                    }
                }

                // A missing category, policy or end date leaves endDate null, and this clears the
                // text instead of showing "null".
                textView.setText(endDate != null ? endDate : "");
                break;
            }
            case 5: {
                SchemeBenefitsInvoicesFragment fragment = (SchemeBenefitsInvoicesFragment) target;
                Boolean isLoading = (Boolean) value;

                // Boolean.TRUE.equals turns a null flag into false, so a missing value switches
                // loading off.
                fragment.setLoading(Boolean.TRUE.equals(isLoading));
                break;
            }
            case 6: {
                SpentAmountInvoicesFragment fragment = (SpentAmountInvoicesFragment) target;
                BenefitData benefitData = (BenefitData) value;

                // Falls back to an empty title when either the benefit data or its name is null.
                String title = "";
                if (benefitData != null) {
                    String name = benefitData.getBenefitName();
                    if (name != null) {
                        title = name;
                    }
                }

                // requireActivity throws if the fragment is detached, and the cast requires the
                // host to be an AppCompatActivity.
                ActionBar actionBar = ((AppCompatActivity) fragment.requireActivity()).getSupportActionBar();
                if (actionBar != null) {
                    Locale locale = Locale.getDefault();
                    // The whole name is lowercased first, so "DENTAL CARE" becomes "dental care"
                    // and then "Dental care" below.
                    String lowerCase = title.toLowerCase(locale);
                    // Title shows the benefit name with only its first letter capitalized
                    if (lowerCase.length() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        char firstChar = lowerCase.charAt(0);
                        String first;
                        // Only a lowercase first character is title-cased. A digit or symbol in
                        // front is copied as it is, so "24hr care" stays unchanged.
                        if (Character.isLowerCase(firstChar)) {
                            first = CharsKt.titlecase(firstChar, Locale.getDefault());
                        } else {
                            first = String.valueOf(firstChar);
                        }
                        lowerCase = stringBuilder.append(first).append(lowerCase.substring(1)).toString();
                    }
                    actionBar.setTitle(lowerCase);
                }
                break;
            }
            case 7: {
                ConfirmPhoneNumberFragment fragment = (ConfirmPhoneNumberFragment) target;
                Boolean isLoading = (Boolean) value;

                // A null flag counts as false and dismisses the dialog.
                if (Boolean.TRUE.equals(isLoading)) {
                    fragment.loadingDialog.show();
                } else {
                    fragment.loadingDialog.dismiss();
                }
                break;
            }
            // Reached for every kind outside 0 to 7.
            default: {
                CreateAccountFragment fragment = (CreateAccountFragment) target;
                Boolean isLoading = (Boolean) value;

                if (Boolean.TRUE.equals(isLoading)) {
                    fragment.getProgressDialog().show();
                } else {
                    fragment.getProgressDialog().dismiss();
                }
                break;
            }
        }
    }
}
