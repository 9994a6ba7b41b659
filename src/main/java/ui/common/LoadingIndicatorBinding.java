/*
 * Wraps an included loading indicator whose root is the indicator itself. bind only casts the root
 * view, so every field refers to that one object.
 */
package ui.common;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View holder for layout_loading_indicator, the progress indicator included with the id loading.
 * The included root is the indicator itself.
 */
public final class LoadingIndicatorBinding {
    @NonNull
    public final CircularProgressIndicator rootView;
    @NonNull
    public final CircularProgressIndicator loadingIndicator;
    /** The same view as loadingIndicator. */
    @NonNull
    public final CircularProgressIndicator indicator;
    /** The same view as loadingIndicator. */
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    public LoadingIndicatorBinding(@NonNull CircularProgressIndicator rootView,
            @NonNull CircularProgressIndicator loadingIndicator) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.indicator = loadingIndicator;
        this.progressIndicator = loadingIndicator;
    }

    @NonNull
    public static LoadingIndicatorBinding bind(@NonNull View rootView) {
        // A null root fails at once with a NullPointerException that names rootView. A root that
        // is not a CircularProgressIndicator fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) rootView;
        // The same view fills both constructor slots, and the constructor also copies it to
        // indicator and progressIndicator.
        return new LoadingIndicatorBinding(loadingIndicator, loadingIndicator);
    }
}
