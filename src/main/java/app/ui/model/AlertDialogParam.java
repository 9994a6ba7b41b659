/*
 * Holds the settings for an alert dialog: a context, cancel behaviour, title, message, three
 * button flags, their texts and a PositionSelectListener. The constructor first applies defaults
 * chosen by a bit mask and then stores every field once. All fields are final, so an instance does
 * not change after construction. equals, hashCode and toString cover all eleven fields in the same
 * order.
 */
package app.ui.model;

import android.content.Context;

import app.adapter.PositionSelectListener;
import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogParam {

    public final Context context;
    public final boolean cancelable;

    public final String title;

    public final String message;
    public final boolean enableBtnPositive;
    public final boolean enableBtnNegative;
    public final boolean enableBtnNeutral;

    public final String positiveBtnText;

    public final String negativeBtnText;

    public final String neutralBtnText;

    public final PositionSelectListener listener;

    /**
     * Bits of defaultsMask pick defaults: 2 sets cancelable false, 16 sets enableBtnPositive true,
     * 32 and 64 set the negative and neutral flags false, and 128 and 256 null the positive and
     * negative texts. For example, a mask of 18 (2 + 16) gives cancelable false and
     * enableBtnPositive true whatever was passed. context, title, message, neutralBtnText and
     * listener always keep the passed values.
     */
    public AlertDialogParam(Context context, boolean cancelable, String title, String message, boolean enableBtnPositive, boolean enableBtnNegative, boolean enableBtnNeutral, String positiveBtnText, String negativeBtnText, String neutralBtnText, PositionSelectListener listener, int defaultsMask) {
        // Bits of defaultsMask mark arguments that take their default value.
        cancelable = (defaultsMask & 2) != 0 ? false : cancelable;
        enableBtnPositive = (defaultsMask & 16) != 0 ? true : enableBtnPositive;
        enableBtnNegative = (defaultsMask & 32) != 0 ? false : enableBtnNegative;
        enableBtnNeutral = (defaultsMask & 64) != 0 ? false : enableBtnNeutral;
        positiveBtnText = (defaultsMask & 128) != 0 ? null : positiveBtnText;
        negativeBtnText = (defaultsMask & 256) != 0 ? null : negativeBtnText;

        // The fields are assigned from the parameters after the mask has rewritten them, so a
        // defaulted value replaces the caller's one.
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
        this.enableBtnPositive = enableBtnPositive;
        this.enableBtnNegative = enableBtnNegative;
        this.enableBtnNeutral = enableBtnNeutral;
        this.positiveBtnText = positiveBtnText;
        this.negativeBtnText = negativeBtnText;
        this.neutralBtnText = neutralBtnText;
        this.listener = listener;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertDialogParam)) {
            return false;
        }
        AlertDialogParam alertDialogParam = (AlertDialogParam) obj;
        // context, the strings and listener go through Intrinsics.areEqual, which accepts nulls,
        // while the four booleans are compared with ==.
        return Intrinsics.areEqual(this.context, alertDialogParam.context) && this.cancelable == alertDialogParam.cancelable && Intrinsics.areEqual(this.title, alertDialogParam.title) && Intrinsics.areEqual(this.message, alertDialogParam.message) && this.enableBtnPositive == alertDialogParam.enableBtnPositive && this.enableBtnNegative == alertDialogParam.enableBtnNegative && this.enableBtnNeutral == alertDialogParam.enableBtnNeutral && Intrinsics.areEqual(this.positiveBtnText, alertDialogParam.positiveBtnText) && Intrinsics.areEqual(this.negativeBtnText, alertDialogParam.negativeBtnText) && Intrinsics.areEqual(this.neutralBtnText, alertDialogParam.neutralBtnText) && Intrinsics.areEqual(this.listener, alertDialogParam.listener);
    }

    public int hashCode() {
        // Each field is folded in declaration order as hash * 31 + field, with booleans counting 1
        // or 0. context, title, message and listener are dereferenced directly, so hashCode needs
        // them to be non-null. The three button texts may be null and then add 0.
        int combined = (((((((this.cancelable ? 1 : 0) + (this.context.hashCode() * 31)) * 31 + this.title.hashCode()) * 31 + this.message.hashCode()) * 31 + (this.enableBtnPositive ? 1 : 0)) * 31) + (this.enableBtnNegative ? 1 : 0)) * 31;
        int neutralValue = this.enableBtnNeutral ? 1 : 0;
        int withNeutral = (combined + neutralValue) * 31;
        String positiveText = this.positiveBtnText;
        int withPositive = (withNeutral + (positiveText == null ? 0 : positiveText.hashCode())) * 31;
        String negativeText = this.negativeBtnText;
        int withNegative = (withPositive + (negativeText == null ? 0 : negativeText.hashCode())) * 31;
        String neutralText = this.neutralBtnText;
        return ((withNegative + (neutralText == null ? 0 : neutralText.hashCode())) * 31) + this.listener.hashCode();
    }

    public String toString() {
        // The output keeps the field order of equals and hashCode, giving text such as
        // AlertDialogParam(context=..., cancelable=false, ...).
        StringBuilder builder = new StringBuilder("AlertDialogParam(context=");
        builder.append(this.context);
        builder.append(", cancelable=");
        builder.append(this.cancelable);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", enableBtnPositive=");
        builder.append(this.enableBtnPositive);
        builder.append(", enableBtnNegative=");
        builder.append(this.enableBtnNegative);
        builder.append(", enableBtnNeutral=");
        builder.append(this.enableBtnNeutral);
        builder.append(", positiveBtnText=");
        builder.append(this.positiveBtnText);
        builder.append(", negativeBtnText=");
        builder.append(this.negativeBtnText);
        builder.append(", neutralBtnText=");
        builder.append(this.neutralBtnText);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append(')');
        return builder.toString();
    }
}
