/*
 * Holds the BMI form's views: the height and weight inputs, the compute button, the result text
 * and a table of values. Three widgets can be reached under two field names each (the result text,
 * the weight input and the height input), and both names refer to one object. The constructor
 * stores views the caller has already found.
 */
package ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View holder for fragment_bmi; built by BmiFragment from its own lookups.
 */
public final class BmiBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final RecyclerView bmiValuesTable;
    @NonNull
    public final AppCompatButton btnCompute;
    @NonNull
    public final TextInputEditText tieHeight;
    @NonNull
    public final TextInputEditText tieWeight;
    @NonNull
    public final TextView tvBmiValue;
    /** The same view as tvBmiValue. */
    @NonNull
    public final TextView bmiValue;
    /**
     * The same object as tieWeight, so text read or set through either name is the one field's
     * text.
     */
    @NonNull
    public final TextInputEditText weightInput;
    /**
     * The same object as tieHeight.
     */
    @NonNull
    public final TextInputEditText heightInput;

    /**
     * Of the nine arguments, bmiValuesTablerrr, tilHeight and tilWeight are not stored, so they
     * can be reached only through root.
     */
    public BmiBinding(
            @NonNull ScrollView root,
            @NonNull RecyclerView bmiValuesTable,
            @NonNull RecyclerView bmiValuesTablerrr,
            @NonNull AppCompatButton btnCompute,
            @NonNull TextInputEditText tieHeight,
            @NonNull TextInputEditText tieWeight,
            @NonNull TextInputLayout tilHeight,
            @NonNull TextInputLayout tilWeight,
            @NonNull TextView tvBmiValue) {
        this.root = root;
        this.bmiValuesTable = bmiValuesTable;
        this.btnCompute = btnCompute;
        this.tieHeight = tieHeight;
        this.tieWeight = tieWeight;
        this.tvBmiValue = tvBmiValue;
        this.bmiValue = tvBmiValue;
        this.weightInput = tieWeight;
        this.heightInput = tieHeight;
    }
}
