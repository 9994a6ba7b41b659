package app.ui.model

import android.content.Context
import app.adapter.PositionSelectListener

// AlertDialogParam as its Kotlin callers name the arguments (the class is Java: no named arguments there).

/** The dashboard's confirm dialog: [isWithContent] is the dialog's cancelable flag. */
fun AlertDialogParam(
    context: Context, isWithContent: Boolean, title: String?, message: String?, isPositive: Boolean, isNegative: Boolean,
    isNeutral: Boolean, confirmActionText: String?, negativeActionText: String?, neutralActionText: String?,
    viewListener: PositionSelectListener?
): AlertDialogParam = AlertDialogParam(context, isWithContent, title, message, isPositive, isNegative, isNeutral,
    confirmActionText, negativeActionText, neutralActionText, viewListener, 0)

/** A confirm dialog with the positive button, [subtitle] as its message. */
fun AlertDialogParam(
    context: Context, title: String?, subtitle: String?, cancelable: Boolean, showNegativeButton: Boolean,
    listener: PositionSelectListener?
): AlertDialogParam = AlertDialogParam(context, cancelable, title, subtitle, true, showNegativeButton, false,
    null, null, null, listener, 0)
