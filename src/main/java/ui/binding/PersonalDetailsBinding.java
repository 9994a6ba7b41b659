/*
 * Holds the personal-details form: names, date of birth, ID type and number, email, the two gender
 * buttons and the finish button. Most inputs and their layouts are stored twice, once under the
 * layout-id names and once under the shorter names ViewClickHandler reads, and both names hold the
 * same widget objects, so an error or text set through one shows through the other. The email
 * layout has only its id name, and the identification-type layout has only its short name. The
 * constructor only assigns fields.
 */
package ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View holder for fragment_personal_details; built by PersonalDetailsFragment from its own lookups.
 * ViewClickHandler reads the form under its own names (firstNameInput ... femaleButton).
 */
public final class PersonalDetailsBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final MaterialAutoCompleteTextView actIdentificationType;
    @NonNull
    public final MaterialButton btnFemale;
    @NonNull
    public final AppCompatButton btnFinish;
    @NonNull
    public final MaterialButton btnMale;
    @NonNull
    public final TextInputEditText tieDob;
    @NonNull
    public final TextInputEditText tieEmail;
    @NonNull
    public final TextInputEditText tieFirstName;
    @NonNull
    public final TextInputEditText tieNationalId;
    @NonNull
    public final TextInputEditText tieSurname;
    @NonNull
    public final TextInputLayout tilDob;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilFirstName;
    @NonNull
    public final TextInputLayout tilNationalId;
    @NonNull
    public final TextInputLayout tilSurname;
    /** tieFirstName. */
    @NonNull
    public final TextInputEditText firstNameInput;
    /** tieSurname. */
    @NonNull
    public final TextInputEditText lastNameInput;
    /** tieDob. */
    @NonNull
    public final TextInputEditText dobInput;
    /** tieNationalId. */
    @NonNull
    public final TextInputEditText kycInput;
    /** tieEmail. */
    @NonNull
    public final TextInputEditText emailInput;
    /** actIdentificationType. */
    @NonNull
    public final MaterialAutoCompleteTextView idTypeInput;
    /** tilFirstName. */
    @NonNull
    public final TextInputLayout firstNameLayout;
    /** tilSurname. */
    @NonNull
    public final TextInputLayout lastNameLayout;
    /** tilDob. */
    @NonNull
    public final TextInputLayout dobLayout;
    /** tilNationalId. */
    @NonNull
    public final TextInputLayout kycLayout;
    /** tilIdentificationType. */
    @NonNull
    public final TextInputLayout idTypeLayout;
    /** btnMale (the gender buttons shake when no gender is chosen). */
    @NonNull
    public final MaterialButton maleButton;
    /** btnFemale. */
    @NonNull
    public final MaterialButton femaleButton;

    /**
     * Arguments run in alphabetical order of their names, and many share a type: five
     * TextInputEditTexts, six TextInputLayouts and two MaterialButtons. A swap compiles silently;
     * passing tieSurname where tieFirstName goes, for example, makes both firstNameInput and
     * tieFirstName read the surname box.
     */
    public PersonalDetailsBinding(
            @NonNull ScrollView root,
            @NonNull MaterialAutoCompleteTextView actIdentificationType,
            @NonNull MaterialButton btnFemale,
            @NonNull AppCompatButton btnFinish,
            @NonNull MaterialButton btnMale,
            @NonNull Guideline guideline,
            @NonNull TextInputEditText tieDob,
            @NonNull TextInputEditText tieEmail,
            @NonNull TextInputEditText tieFirstName,
            @NonNull TextInputEditText tieNationalId,
            @NonNull TextInputEditText tieSurname,
            @NonNull TextInputLayout tilDob,
            @NonNull TextInputLayout tilEmail,
            @NonNull TextInputLayout tilFirstName,
            @NonNull TextInputLayout tilIdentificationType,
            @NonNull TextInputLayout tilNationalId,
            @NonNull TextInputLayout tilSurname,
            @NonNull TextView tvGender,
            @NonNull TextView tvTitle) {
        // The id-named fields are assigned first; guideline, tvGender and tvTitle are passed in
        // but not stored.
        this.root = root;
        this.actIdentificationType = actIdentificationType;
        this.btnFemale = btnFemale;
        this.btnFinish = btnFinish;
        this.btnMale = btnMale;
        this.tieDob = tieDob;
        this.tieEmail = tieEmail;
        this.tieFirstName = tieFirstName;
        this.tieNationalId = tieNationalId;
        this.tieSurname = tieSurname;
        this.tilDob = tilDob;
        this.tilEmail = tilEmail;
        this.tilFirstName = tilFirstName;
        this.tilNationalId = tilNationalId;
        this.tilSurname = tilSurname;
        // The short-name aliases follow. Each gets the very object just stored under its id name,
        // so there is one widget behind both names.
        this.firstNameInput = tieFirstName;
        this.lastNameInput = tieSurname;
        this.dobInput = tieDob;
        this.kycInput = tieNationalId;
        this.emailInput = tieEmail;
        this.idTypeInput = actIdentificationType;
        // The layout aliases cover first name, surname, date of birth and national ID; email has
        // no short layout name.
        this.firstNameLayout = tilFirstName;
        this.lastNameLayout = tilSurname;
        this.dobLayout = tilDob;
        this.kycLayout = tilNationalId;
        // tilIdentificationType is stored only here, with no id-named field of its own.
        this.idTypeLayout = tilIdentificationType;
        // Both gender buttons get a second name, while btnFinish keeps only its id name.
        this.maleButton = btnMale;
        this.femaleButton = btnFemale;
    }
}
