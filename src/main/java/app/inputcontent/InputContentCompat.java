/*
 * Wraps a content URI, its ClipDescription and a link URI behind one interface. On API 25 (N_MR1)
 * and later it is backed by the platform InputContentInfo, and on older levels by a plain holder
 * of the three values. Callers work only through impl, so the same calls work on every level. Only
 * the platform-backed form can request permission or hand back an underlying object.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final InputContentInfoImpl impl;

    /**
     * Forwards every call to the platform object, so requestPermission asks the system for the
     * grant and unwrap returns that same object.
     */
    public static final class InputContentInfoApi25 implements InputContentInfoImpl {
        public final InputContentInfo inputContentInfo;

        public InputContentInfoApi25(Uri contentUri, ClipDescription description,
                Uri linkUri) {
            this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Wraps an existing platform object; any other type throws ClassCastException here.
         */
        public InputContentInfoApi25(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        @Override
        public ClipDescription getDescription() {
            return this.inputContentInfo.getDescription();
        }

        @Override
        public Uri getContentUri() {
            return this.inputContentInfo.getContentUri();
        }

        @Override
        public void requestPermission() {
            this.inputContentInfo.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return this.inputContentInfo.getLinkUri();
        }

        @Override
        public Object unwrap() {
            return this.inputContentInfo;
        }
    }

    /**
     * Keeps the three values as given. requestPermission does nothing, and unwrap returns null,
     * which signals that no platform object exists.
     */
    public static final class InputContentInfoLegacy implements InputContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentInfoLegacy(Uri contentUri, ClipDescription description,
                                      Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public void requestPermission() {
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public Object unwrap() {
            return null;
        }
    }

    public interface InputContentInfoImpl {
        ClipDescription getDescription();

        Uri getContentUri();
        void requestPermission();

        Uri getLinkUri();

        /**
         * @return An instance of {@code InputContentInfo} if supported, {@code null} otherwise.
         */
        Object unwrap();
    }

    public InputContentCompat(InputContentInfoImpl inputContentInfoImpl) {
        this.impl = inputContentInfoImpl;
    }

    public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // InputContentInfo exists only from API 25, so older devices take the plain holder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.impl = new InputContentInfoApi25(contentUri, description, linkUri);
        } else {
            this.impl = new InputContentInfoLegacy(contentUri, description, linkUri);
        }
    }
}
