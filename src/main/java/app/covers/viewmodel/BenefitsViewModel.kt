/*
 * Holds the dashboard's journey choice and the BMI calculator's output as LiveData for screens to
 * observe. getCategoryList builds a new table on each call, so one screen can highlight a row
 * without changing another screen's list.
 */
package app.covers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.model.BmiItem
import id.BeneficiaryCoverType

/**
 * The dashboard journey state: which journey (cover type) a menu entry started, and the BMI
 * calculator's result and category table.
 */
class BenefitsViewModel : ViewModel() {
    /** The journey the cards screen serves (set by the landing menu). */
    val coverType = MutableLiveData<BeneficiaryCoverType>()

    /**
     * Null until a value is posted. For example, 22.0 belongs to the 18.5 - 24.9 (Normal) band of
     * getCategoryList.
     */
    val bmi = MutableLiveData<Double>()
    val categories = MutableLiveData<ArrayList<BmiItem>>()
    val errorMessage = MutableLiveData<String>()

    /** A new BMI category table (none highlighted), in the order of the calculator's bands. */
    fun getCategoryList(): ArrayList<BmiItem> = arrayListOf(
        BmiItem("0 - 14.9", "Very severely underweight", false, 0),
        BmiItem("15.0 - 16.0", "Severely underweight", false, 0),
        BmiItem("16.1 - 18.4", "Underweight", false, 0),
        BmiItem("18.5 - 24.9", "Normal", false, 0),
        BmiItem("25.0 - 29.9", "Overweight", false, 0),
        BmiItem("30.0 - 34.9", "Obese class I", false, 0),
        BmiItem("35.0 - 39.9", "Obese class II", false, 0),
        BmiItem("40.0 and above", "Obese class III", false, 0)
    )
}
