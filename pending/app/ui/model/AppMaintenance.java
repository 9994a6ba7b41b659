package app.ui.model;

import hashing.HashCombiner;
import y.d_2;

public final class AppMaintenance {

    public final String message;

    public final String title;
    public final boolean underMaintenance;
    public final boolean exitApp;

    public AppMaintenance(String message, String title, boolean underMaintenance, boolean exitApp) {
        this.message = message;
        this.title = title;
        this.underMaintenance = underMaintenance;
        this.exitApp = exitApp;
    }

    /**
     * Equality covers all four fields, matching the fields hashCode reads.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppMaintenance)) {
            return false;
        }
        AppMaintenance appMaintenance = (AppMaintenance) obj;
        return d_2.a(this.message, appMaintenance.message) && d_2.a(this.title, appMaintenance.title) && this.underMaintenance == appMaintenance.underMaintenance && this.exitApp == appMaintenance.exitApp;
    }

    /**
     * message is dereferenced, so it must be non-null here. Each flag adds 1 or 0. For example,
     * underMaintenance true and exitApp false give (x + 1) * 31 + 0.
     */
    public int hashCode() {
        return ((HashCombiner.combine(this.title, this.message.hashCode() * 31, 31) + (this.underMaintenance ? 1 : 0)) * 31) + (this.exitApp ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("AppMaintenance(message=");
        builder.append(this.message);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", underMaintenance=");
        builder.append(this.underMaintenance);
        builder.append(", exitApp=");
        builder.append(this.exitApp);
        builder.append(')');
        return builder.toString();
    }
}
