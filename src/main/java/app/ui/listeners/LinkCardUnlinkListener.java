/*
 * Handles a link's selection on the link card screen by asking the user to confirm the unlink,
 * then running it as a coroutine. The fragment supplies the context, the strings, the progress
 * dialog and the lifecycle scope. The selected LinkResponse and the progress dialog go to
 * deLinkDependant together with the coroutine continuation.
 */
package app.ui.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.adapter.LinkListener;
import app.adapter.PositionSelectListener;
import app.common.DialogHelper;
import app.ui.model.AlertDialogParam;
import androidx.appcompat.app.AlertDialog;
import net.calraria.R;
import net.calraria.data.api.dto.v2.LinkResponse;
import net.calraria.ui.view.dashboard.LinkCardFragment;

public final class LinkCardUnlinkListener implements LinkListener {
    public final LinkCardFragment fragment;

    public LinkCardUnlinkListener(LinkCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(final LinkResponse linkResponse) {
        Context context = this.fragment.requireContext();
        String confirm = this.fragment.getString(R.string.confirm);
        Intrinsics.checkNotNullExpressionValue(confirm, "getString(R.string.confirm)");
        String message = this.fragment.getString(R.string.de_link_member);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.de_link_member)");
        DialogHelper.INSTANCE.buildAlertDialog(new AlertDialogParam(context, false, confirm, message, true, true, false, null, null, null, new PositionSelectListener() {
            @Override
            public void onPositionSelected(int position) {
                // 1 is the confirming button of the dialog
                if (position == 1) {
                    // The dialog is shown before launch so it is on screen while the job runs, and
                    // it is handed to the job.
                    AlertDialog progressDialog = fragment.showProgressDialog(fragment.requireContext(), false, "Please wait. Processing...");
                    // The job runs in the fragment's lifecycle scope, so it is cancelled when that
                    // lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeLinkDependantJobKt.deLinkDependant(fragment, linkResponse, progressDialog, continuation));
                }
            }
        }, 962)).show();
    }
}
