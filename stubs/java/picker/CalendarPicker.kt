// Stand-in for the date-picker library (a spinner date picker dialog), which can't be had here: only the
// members the app calls, shown as the platform's DatePickerDialog.
package picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar

/**
 * Date-picker dialog. The picked day is written into [date] (the caller's own Calendar) and handed
 * to [onDateSetListener]; cancelling runs [onCancelClick].
 */
class CalendarPicker : DialogFragment() {

    lateinit var pickerContext: Context
    var date: Calendar = Calendar.getInstance()
    var followDate: Boolean = true
    var displayedDate: Calendar = Calendar.getInstance()
    var typeFaceColor: Int = 0
    var themeColor: Int = 0
    var textColor: Int = 0
    var fabColor: Int = 0
    var headerColor: Int = 0
    var accentColor: Int = 0
    var drawable: Drawable? = null
    var onCancelClick: () -> Unit = {}
    var onDateSetListener: OnDateSetListener? = null

    /** Told the picked day (month 0-based), or that the dialog was cancelled or went away. */
    interface OnDateSetListener {
        fun onDateSet(month: Int, day: Int, year: Int)
        fun onCancel()
        fun onDismiss()
    }

    fun show(manager: FragmentManager) {
        show(manager, "CalendarPicker")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val shown = if (followDate) date else displayedDate
        val dialog = DatePickerDialog(
            pickerContext,
            { _, year, month, dayOfMonth ->
                date.set(year, month, dayOfMonth)
                onDateSetListener?.onDateSet(month, dayOfMonth, year)
            },
            shown.get(Calendar.YEAR),
            shown.get(Calendar.MONTH),
            shown.get(Calendar.DAY_OF_MONTH)
        )
        dialog.setIcon(drawable)
        dialog.setOnShowListener {
            if (accentColor != 0) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor)
            }
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelClick()
        onDateSetListener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDateSetListener?.onDismiss()
    }
}
