package app.ui.listeners;

import android.content.Context;

import app.adapter.LinkListener;
import app.adapter.PositionSelectListener;
import app.common.DialogHelper;
import app.ui.model.AlertDialogParam;
import androidx.appcompat.app.b_2;
import net.calraria.R;
import net.calraria.data.api.dto.v2.LinkResponse;
import net.calraria.ui.view.dashboard.LinkCardFragment;

/**
 * Asks the user to confirm before de-linking the selected entry, and only then starts the de-link
 * job while a progress dialog is shown.
 */
public final class LinkCardUnlinkListener implements LinkListener {
    public final LinkCardFragment fragment;

    public LinkCardUnlinkListener(LinkCardFragment linkCardFragment) {
        this.fragment = linkCardFragment;
    }

    @Override
    public void onSelected(final LinkResponse linkResponse) {
        DialogHelper instance = DialogHelper.INSTANCE;
        Context context = this.fragment.n0();
        String confirm = this.fragment.G(R.string.confirm);
        y.d_2.g(confirm, "getString(R.string.confirm)");
        String de_link_member = this.fragment.G(R.string.de_link_member);
        y.d_2.g(de_link_member, "getString(R.string.de_link_member)");
        final LinkCardFragment linkCardFragment = this.fragment;
        // The de-link work starts only from this callback, so dismissing the dialog or pressing
        // another button leaves the link untouched.
        instance.buildAlertDialog(new AlertDialogParam(context, false, confirm, de_link_member, true, true, false, null, null, null, new PositionSelectListener() {
            @Override
            public void onPositionSelected(int i) {
                // 1 is the confirming button of the dialog
                if (i == 1) {
                    LinkCardFragment fragment = linkCardFragment;
                    // The dialog is handed to DeLinkDependantJob along with the selected response.
                    b_2 progressDialog = fragment.showProgressDialog(fragment.n0(), false, "Please wait. Processing...");
                    d4.r8_2.t(fc.d_2.f(fragment), null, 0, new DeLinkDependantJob(fragment, linkResponse, progressDialog, null), 3, null);
                }
            }
        }, 962)).show();
    }
}
