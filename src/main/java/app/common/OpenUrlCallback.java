/*
 * Dialog button callback: position 1 opens url in a viewing activity unless url is null or blank.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.adapter.PositionSelectListener;
import kotlin.text.StringsKt;

public final class OpenUrlCallback implements PositionSelectListener {
    public final String url;
    public final Activity activity;

    public OpenUrlCallback(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        boolean skipDownload = false;
        if (position == 1) {
            if (url == null || StringsKt.isBlank(url)) {
                skipDownload = true;
            }
            if (!skipDownload) {
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
            }
        }
        // Runs for every position and after startActivity, so the activity closes whichever button
        // was pressed.
        this.activity.finish();
    }
}
