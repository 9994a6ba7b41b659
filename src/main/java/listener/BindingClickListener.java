/*
 * Forwards every click to one callback together with the fixed source id given at construction, so
 * one callback can serve several views and tell them apart by that id.
 */
package listener;

import android.view.View;

/**
 * Data-binding click listener: hands each click to the binding with the id of the bound view.
 */
public final class BindingClickListener implements View.OnClickListener {
    final BindingClickCallback mListener;
    final int mSourceId;

    public BindingClickListener(BindingClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface BindingClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
