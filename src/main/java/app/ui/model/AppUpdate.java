/*
 * Immutable value holding update information: a force flag, a message, a minimum version number, a
 * title and an update URL, compared and hashed field by field.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdate {
    public final boolean forceUpdate;

    public final String message;
    public final long minimumVersion;

    public final String title;

    public final String updateUrl;

    public AppUpdate(boolean forceUpdate, String message, long minimumVersion, String title, String updateUrl) {
        this.forceUpdate = forceUpdate;
        this.message = message;
        this.minimumVersion = minimumVersion;
        this.title = title;
        this.updateUrl = updateUrl;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUpdate)) {
            return false;
        }
        AppUpdate appUpdate = (AppUpdate) obj;
        // forceUpdate and minimumVersion are compared with ==, and the three strings through
        // Intrinsics.areEqual.
        return this.forceUpdate == appUpdate.forceUpdate && Intrinsics.areEqual(this.message, appUpdate.message) && this.minimumVersion == appUpdate.minimumVersion && Intrinsics.areEqual(this.title, appUpdate.title) && Intrinsics.areEqual(this.updateUrl, appUpdate.updateUrl);
    }

    public int hashCode() {
        int forceValue = this.forceUpdate ? 1 : 0;
        int combined = (forceValue * 31 + this.message.hashCode()) * 31;
        // The long version is folded to an int by an XOR of its high and low 32 bits. For example,
        // 5 gives 5, and 4294967296 (2^32) gives 1.
        long version = this.minimumVersion;
        // updateUrl is added last, after title, so the order is forceUpdate, message,
        // minimumVersion, title, updateUrl. All three strings must be non-null.
        return this.updateUrl.hashCode() + ((combined + ((int) (version ^ (version >>> 32)))) * 31 + this.title.hashCode()) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("AppUpdate(forceUpdate=");
        builder.append(this.forceUpdate);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", minimumVersion=");
        builder.append(this.minimumVersion);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", updateUrl=");
        return builder.append(this.updateUrl).append(')').toString();
    }
}
