package app.ui.model;

import hashing.HashCombiner;
import text.StringBuilderUtil;
import y.d_2;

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
        return this.forceUpdate == appUpdate.forceUpdate && d_2.a(this.message, appUpdate.message) && this.minimumVersion == appUpdate.minimumVersion && d_2.a(this.title, appUpdate.title) && d_2.a(this.updateUrl, appUpdate.updateUrl);
    }

    /**
     * forceUpdate starts the chain as 1 or 0 before message and the version are mixed in.
     */
    public int hashCode() {
        int forceValue = this.forceUpdate ? 1 : 0;
        int combined = HashCombiner.combine(this.message, forceValue * 31, 31);
        long version = this.minimumVersion;
        // The long version is folded by XOR of its high and low halves. 5 gives 5, and 4294967296
        // (2^32) gives 1 ^ 0 = 1. updateUrl is dereferenced, so it must be non-null.
        return this.updateUrl.hashCode() + HashCombiner.combine(this.title, (combined + ((int) (version ^ (version >>> 32)))) * 31, 31);
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("AppUpdate(forceUpdate=");
        builder.append(this.forceUpdate);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", minimumVersion=");
        builder.append(this.minimumVersion);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", updateUrl=");
        return StringBuilderUtil.appendAndClose(builder, this.updateUrl, ')');
    }
}
