/*
 * Builds and shows the app's dialogs from one shared instance: a message dialog, an update prompt,
 * and a custom error popup inflated from a layout. Message and update dialogs are described as an
 * AlertDialogParam and turned into an AlertDialog.Builder by buildAlertDialog. It wires each
 * enabled button to a listener that dismisses the dialog and reports a position to the param's
 * callback: 1 for positive, 2 for negative, -1 for neutral. The static methods forward to
 * INSTANCE. logDebug is the logging hook used by the AES key code.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.adapter.ActionClickListener;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.ui.model.AlertDialogParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.calraria.R;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();
    /** The same helper, as Java callers read it. */
    public static final DialogHelper instance = INSTANCE;

    // Compares the build type with "debug"
    public boolean isDebug() {
        return Intrinsics.areEqual("release", "debug");
    }

    /**
     * Returns only the first space-separated word of text, lowercased in the default locale with
     * its first character title-cased; later words are dropped and null gives "". Example: "hELLO
     * world" splits into "hELLO" and "world", "hELLO" lowers to "hello" and becomes "Hello". Text
     * that starts with a space has an empty first word, so the result is "".
     */
    public String capitalize(String text) {
        String lowercase = null;
        List words;
        if (text != null) {
            // Split on the space delimiter
            String[] delimiters = {" "};
            String delimiter = delimiters[0];
            ArrayList<String> parts;
            if (delimiter.length() != 0) {
                int index = text.indexOf(delimiter, 0);
                if (index != -1) {
                    parts = new ArrayList<>(10);
                    words = parts;
                    int start = 0;
                    // Each pass takes the text up to the next space and resumes just past it, so
                    // two spaces in a row give an empty word between them; the tail after the last
                    // space is added once the loop ends.
                    do {
                        parts.add(text.subSequence(start, index).toString());
                        start = delimiter.length() + index;
                        index = text.indexOf(delimiter, start);
                    } while (index != -1);
                    parts.add(text.subSequence(start, text.length()).toString());
                } else {
                    words = java.util.Collections.singletonList(text.toString());
                }
            } else {
                parts = new ArrayList<>(kotlin.text.StringsKt.split(text, delimiters, false, 0));
                words = parts;
            }
        } else {
            words = null;
        }

        if (words != null) {
            String first = (String) words.get(0);
            if (first != null) {

                String lower = first.toLowerCase(Locale.getDefault());
                if (lower.length() > 0) {
                    char firstChar = lower.charAt(0);
                    StringBuilder sb = new StringBuilder();
                    // Only a lowercase first character is title-cased; a digit or symbol is kept
                    // as it is.
                    String head = Character.isLowerCase(firstChar) ?
                            kotlin.text.CharsKt.titlecase(firstChar, Locale.getDefault()) : String.valueOf(firstChar);
                    sb.append(head);
                    String substring = lower.substring(1);
                    sb.append(substring);
                    lower = sb.toString();
                }
                lowercase = lower;
            }
        }
        return (lowercase != null) ? lowercase : "";
    }

    /**
     * A button is added only when its enable flag is set, and a null button text falls back to a
     * string resource. The builder is returned unshown, so the caller must call show().
     */
    public AlertDialog.Builder buildAlertDialog(AlertDialogParam alertDialogParam) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(alertDialogParam.context);
        dialog.setTitle(alertDialogParam.title);
        dialog.setMessage(alertDialogParam.message);
        dialog.setCancelable(alertDialogParam.cancelable);
        if (alertDialogParam.enableBtnPositive) {
            String positiveButtonTitle = alertDialogParam.positiveBtnText;
            if (positiveButtonTitle == null) {
                positiveButtonTitle = alertDialogParam.context.getString(R.string.btn_okay);
            }
            PositiveButtonListener positiveListener = new PositiveButtonListener(alertDialogParam);
            dialog.setPositiveButton(positiveButtonTitle, positiveListener);
        }
        if (alertDialogParam.enableBtnNegative) {
            String negativeButtonTitle = alertDialogParam.negativeBtnText;
            if (negativeButtonTitle == null) {
                negativeButtonTitle = alertDialogParam.context.getString(R.string.btn_cancel);
            }
            NegativeButtonListener negativeListener = new NegativeButtonListener(alertDialogParam);
            dialog.setNegativeButton(negativeButtonTitle, negativeListener);
        }
        if (alertDialogParam.enableBtnNeutral) {
            String neutralButtonTitle = alertDialogParam.neutralBtnText;
            if (neutralButtonTitle == null) {
                neutralButtonTitle = alertDialogParam.context.getString(R.string.btn_neutral);
            }
            NeutralButtonListener neutralListener = new NeutralButtonListener(alertDialogParam);
            dialog.setNeutralButton(neutralButtonTitle, neutralListener);
        }
        return dialog;
    }

    public void logDebug(String message) {
        if (isDebug()) {
            Logger.INSTANCE.log("acme_mobi " + message);
        }
    }

    /**
     * Inflates the error layout with no parent and checks, one at a time, that each required child
     * view exists. Only when all five are found does it set the title and message, apply
     * cancelable, attach the click listener to the button and show the dialog.
     */
    public void showErrorDialog(Context context, boolean cancelable, String title, String message) {
        Dialog dialog = new Dialog(context, R.style.lctPopUpDialog);
        // The title feature must be turned off before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // Makes the window's own background transparent so only the inflated card is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View root = LayoutInflater.from(context).inflate(R.layout.layout_error_dialog, null, false);
        // missingId tracks the ID being checked, so the exception names the first view that is missing.
        int missingId = R.id.btnCancel;
        Button button = (Button) ViewBindings.findChildViewById(root, R.id.btnCancel);
        if (button != null) {
            missingId = R.id.clWrapper;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clWrapper);
            if (constraintLayout != null) {
                missingId = R.id.ivError;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.ivError);
                if (imageView != null) {
                    missingId = R.id.tvErrorMessage;
                    TextView messageText = (TextView) ViewBindings.findChildViewById(root, R.id.tvErrorMessage);
                    if (messageText != null) {
                        missingId = R.id.tvErrorTitle;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.tvErrorTitle);
                        if (titleText != null) {
                            // The layout's root is cast to CardView, so the layout's top element
                            // must be a CardView or this throws ClassCastException.
                            CardView cardView = (CardView) root;
                            titleText.setText(title);
                            messageText.setText(message);
                            dialog.setCancelable(cancelable);

                            button.setOnClickListener(new ActionClickListener(dialog, 6));

                            dialog.setContentView(cardView);
                            dialog.show();
                            return;
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here, so the dialog is never shown with a view
        // missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /** A non-cancelable error dialog, as Kotlin callers call it statically. */
    public static void showErrorDialog(Context context, String title, String message) {
        INSTANCE.showErrorDialog(context, false, title, message);
    }

    /** The same error dialog under the name the onboarding collectors call. */
    public static void showDialog(Context context, String title, String data) {
        showErrorDialog(context, title, data);
    }

    // Applies default values to the parameters whose bits are set in the mask
    public static void showErrorDialogDefault(DialogHelper helper, Context context, boolean cancelable, String title,
                                              String message, int mask) {
        // Mask value 2 forces cancelable to false and value 4 replaces the title with ""; other
        // bits change nothing. Example: mask 6 shows a non-cancelable dialog with an empty title
        // and the given message.
        helper.showErrorDialog(context, (mask & 2) != 0 ? false : cancelable, (mask & 4) != 0 ? "" : title, message);
    }

    /**
     * The listener is a FinishActivityCallback, which finishes the activity on any button press
     * when shouldFinish is true. A null title or message reaches the dialog as the text "null"
     * through String.valueOf.
     */
    public void showMessageDialog(Activity activity, String title, String message, boolean shouldFinish) {
        AlertDialogParam alertDialogParam = new AlertDialogParam(activity,
                !shouldFinish,
                String.valueOf(title),
                String.valueOf(message),
                true,
                false,
                false,
                activity.getString(R.string.btn_okay),
                null,
                null,
                new FinishActivityCallback(shouldFinish, activity),
                832);
        buildAlertDialog(alertDialogParam).show();
    }

    /** The update dialog, as Kotlin callers call it statically. */
    public static void showUpdateDialog(FragmentActivity activity, String title, String message, String url) {
        // The cast to Activity selects the instance overload; without it, this static method would
        // be the closer match and would call itself.
        INSTANCE.showUpdateDialog((Activity) activity, title, message, url);
    }

    /**
     * OpenUrlCallback opens url only when it is told position 1, which the positive button
     * reports, and finishes the activity after any press.
     */
    public void showUpdateDialog(Activity activity, String title, String message, String url) {
        String positiveButtonTitle = activity.getString(R.string.update);
        String negativeButtonTitle = activity.getString(R.string.exit);
        AlertDialogParam alertDialogParam = new AlertDialogParam(activity,
                false,
                String.valueOf(title),
                String.valueOf(message),
                true,
                true,
                false,
                positiveButtonTitle,
                negativeButtonTitle,
                null,
                new OpenUrlCallback(url, activity),
                578);
        buildAlertDialog(alertDialogParam).show();
    }
}
