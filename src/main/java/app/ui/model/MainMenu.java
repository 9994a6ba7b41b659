/*
 * Immutable menu entry pairing a Drawable icon, a name and a description with a
 * BeneficiaryCoverType journey. equals, hashCode and toString treat it as a value over these four
 * fields.
 */
package app.ui.model;

import android.graphics.drawable.Drawable;

import id.BeneficiaryCoverType;
import kotlin.jvm.internal.Intrinsics;

public final class MainMenu {
    public final Drawable icon;

    public final String name;

    public final String description;

    public final BeneficiaryCoverType journey;

    /**
     * All four values are stored as passed, with no null checks; icon and journey may be null,
     * which hashCode allows.
     */
    public MainMenu(Drawable icon, String name, String description, BeneficiaryCoverType journey) {
        this.icon = icon;
        this.name = name;
        this.description = description;
        this.journey = journey;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainMenu)) {
            return false;
        }
        MainMenu mainMenu = (MainMenu) obj;
        // journey is compared with ==, by reference, not through its equals. icon, name and
        // description go through Intrinsics.areEqual.
        return Intrinsics.areEqual(this.icon, mainMenu.icon) && Intrinsics.areEqual(this.name, mainMenu.name) && Intrinsics.areEqual(this.description, mainMenu.description) && this.journey == mainMenu.journey;
    }

    public int hashCode() {
        Drawable drawable = this.icon;
        // icon is optional and adds 0 when null, while name and description are dereferenced, so
        // they must be non-null.
        int combined = (((drawable == null ? 0 : drawable.hashCode()) * 31 + this.name.hashCode()) * 31 + this.description.hashCode()) * 31;
        BeneficiaryCoverType beneficiaryCoverType = this.journey;
        // journey goes last, through its own hashCode or as 0 when null.
        return combined + (beneficiaryCoverType != null ? beneficiaryCoverType.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MainMenu(icon=");
        builder.append(this.icon);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", journey=");
        builder.append(this.journey);
        builder.append(')');
        return builder.toString();
    }
}
