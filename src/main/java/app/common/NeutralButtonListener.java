package app.common;

import android.content.DialogInterface;

import app.ui.model.AlertDialogParam;

/**
 * On the neutral button it dismisses the dialog first, then reports position -1 to the param's
 * listener.
 */
public final class NeutralButtonListener implements DialogInterface.OnClickListener {
    public final AlertDialogParam $alertDialogParam;

    public NeutralButtonListener(AlertDialogParam $alertDialogParam) {
        this.$alertDialogParam = $alertDialogParam;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        AlertDialogParam $alertDialogParam = this.$alertDialogParam;
        dialog.dismiss();
        $alertDialogParam.listener.onPositionSelected(-1);
    }
}
