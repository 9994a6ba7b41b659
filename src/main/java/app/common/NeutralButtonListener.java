/*
 * Dismisses the dialog on a neutral-button click, then reports position -1 to the param's
 * listener; the id from the click is not passed on.
 */
package app.common;

import android.content.DialogInterface;

import app.ui.model.AlertDialogParam;

public final class NeutralButtonListener implements DialogInterface.OnClickListener {
    public final AlertDialogParam param;

    public NeutralButtonListener(AlertDialogParam param) {
        this.param = param;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        param.listener.onPositionSelected(-1);
    }
}
