package app.ui.model;

import android.graphics.drawable.Drawable;

import enums.IntHashing;
import hashing.HashCombiner;
import y.d_2;

public final class AccountMenu {
    public final Drawable icon;

    public final String name;

    public final String description;
    public final int action;

    /**
     * enabled is mutable and used by equals and hashCode. Changing it while the object sits in a
     * hash-based collection moves it to a different hash.
     */
    public Boolean enabled;

    /**
     * defaultsMask bits 8 and 16 only replace action and enabled. icon, name and description
     * always keep the passed values. name and description go through d_2.i first.
     */
    public AccountMenu(Drawable drawable, String name, String description, int action, Boolean enabled, int defaultsMask) {
        d_2.i(name, "name");
        d_2.i(description, "description");
        // Bits of defaultsMask mark arguments that take their default value.
        action = (defaultsMask & 8) != 0 ? 0 : action;
        boolean enabledDefaulted = (defaultsMask & 16) != 0;

        this.icon = drawable;
        this.name = name;
        this.description = description;
        this.action = action;
        // A set bit 16 stores null even when a non-null enabled was passed.
        this.enabled = enabledDefaulted ? null : enabled;
    }

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof AccountMenu) && d_2.a(this.icon, ((AccountMenu) obj).icon) && d_2.a(this.name, ((AccountMenu) obj).name) && d_2.a(this.description, ((AccountMenu) obj).description) && this.action == ((AccountMenu) obj).action && d_2.a(this.enabled, ((AccountMenu) obj).enabled));
    }

    /**
     * A null icon, a zero action and a null enabled each add 0. IntHashing is only called for a
     * non-zero action.
     */
    public int hashCode() {
        Drawable drawable = this.icon;
        int combined = HashCombiner.combine(this.description, HashCombiner.combine(this.name, (drawable == null ? 0 : drawable.hashCode()) * 31, 31), 31);
        int actionValue = this.action;
        int partial = (combined + (actionValue == 0 ? 0 : IntHashing.hash(actionValue))) * 31;
        Boolean enabledValue = this.enabled;
        return partial + (enabledValue != null ? enabledValue.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("AccountMenu(icon=");
        builder.append(this.icon);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", action=");
        builder.append(androidx.fragment.app.a_2.c(this.action));
        builder.append(", enabled=");
        builder.append(this.enabled);
        builder.append(')');
        return builder.toString();
    }
}
