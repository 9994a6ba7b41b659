/*
 * Holds a maintenance notice as a message and a title plus two boolean flags, underMaintenance and
 * exitApp, with value-based equals, hashCode and toString over those four fields.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppMaintenance)) {
            return false;
        }
        AppMaintenance appMaintenance = (AppMaintenance) obj;
        return Intrinsics.areEqual(this.message, appMaintenance.message) && Intrinsics.areEqual(this.title, appMaintenance.title) && this.underMaintenance == appMaintenance.underMaintenance && this.exitApp == appMaintenance.exitApp;
    }

    public int hashCode() {
        // Folds message, title, underMaintenance and exitApp in that order with factor 31, each
        // boolean as 1 or 0. message and title must be non-null here, although equals allows null.
        return (((this.message.hashCode() * 31 + this.title.hashCode()) * 31 + (this.underMaintenance ? 1 : 0)) * 31) + (this.exitApp ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("AppMaintenance(message=");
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
