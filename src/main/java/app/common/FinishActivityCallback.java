/*
 * Dialog button callback that ignores which button was pressed and finishes the activity only when
 * built with shouldFinish set to true.
 */
package app.common;

import android.app.Activity;

import app.adapter.PositionSelectListener;

public final class FinishActivityCallback implements PositionSelectListener {
    public final boolean shouldFinish;
    public final Activity activity;

    public FinishActivityCallback(boolean shouldFinish, Activity activity) {
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        if (shouldFinish) {
            activity.finish();
        }
    }
}
