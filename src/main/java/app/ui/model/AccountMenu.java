package app.ui.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AccountMenu {
    public final Drawable icon;

    public final String name;

    public final String description;
    public final AccountAction action;

    /**
     * enabled is mutable and used by equals and hashCode. Changing it while the object sits in a
     * hash-based collection moves it to a different hash.
     */
    public Boolean enabled;

    /**
     * action and enabled take their defaults (null).
     */
    public AccountMenu(Drawable icon, String name, String description, AccountAction action) {
        this(icon, name, description, action, null, 16);
    }

    /**
     * defaultsMask bits 8 and 16 only replace action and enabled. icon, name and description
     * always keep the passed values. name and description go through Intrinsics.checkNotNullParameter first.
     */
    public AccountMenu(Drawable icon, String name, String description, AccountAction action, Boolean enabled, int defaultsMask) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        // Bits of defaultsMask mark arguments that take their default value.
        action = (defaultsMask & 8) != 0 ? null : action;
        boolean enabledDefaulted = (defaultsMask & 16) != 0;

        this.icon = icon;
        this.name = name;
        this.description = description;
        this.action = action;
        // A set bit 16 stores null even when a non-null enabled was passed.
        this.enabled = enabledDefaulted ? null : enabled;
    }

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof AccountMenu) && Intrinsics.areEqual(this.icon, ((AccountMenu) obj).icon) && Intrinsics.areEqual(this.name, ((AccountMenu) obj).name) && Intrinsics.areEqual(this.description, ((AccountMenu) obj).description) && this.action == ((AccountMenu) obj).action && Intrinsics.areEqual(this.enabled, ((AccountMenu) obj).enabled));
    }

    /**
     * A null icon, a null action and a null enabled each add 0.
     */
    public int hashCode() {
        Drawable drawable = this.icon;
        int combined = (((drawable == null ? 0 : drawable.hashCode()) * 31 + this.name.hashCode()) * 31 + this.description.hashCode()) * 31;
        AccountAction actionValue = this.action;
        int partial = (combined + (actionValue == null ? 0 : actionValue.hashCode())) * 31;
        Boolean enabledValue = this.enabled;
        return partial + (enabledValue != null ? enabledValue.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("AccountMenu(icon=");
        builder.append(this.icon);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", action=");
        builder.append(this.action);
        builder.append(", enabled=");
        builder.append(this.enabled);
        builder.append(')');
        return builder.toString();
    }
}
