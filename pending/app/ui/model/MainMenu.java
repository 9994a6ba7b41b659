package app.ui.model;

import android.graphics.drawable.Drawable;

import beneficiary.BeneficiaryCoverType;
import hashing.HashCombiner;
import y.d_2;

public final class MainMenu {
    public final Drawable icon;

    public final String name;

    public final String description;

    public final BeneficiaryCoverType journey;

    public MainMenu(Drawable drawable, String name, String description, BeneficiaryCoverType beneficiaryCoverType) {
        this.icon = drawable;
        this.name = name;
        this.description = description;
        this.journey = beneficiaryCoverType;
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
        // description go through d_2.a.
        return d_2.a(this.icon, mainMenu.icon) && d_2.a(this.name, mainMenu.name) && d_2.a(this.description, mainMenu.description) && this.journey == mainMenu.journey;
    }

    /**
     * A null icon or null journey contributes 0 instead of throwing. journey is added last,
     * without a further * 31.
     */
    public int hashCode() {
        Drawable drawable = this.icon;
        int combined = HashCombiner.combine(this.description, HashCombiner.combine(this.name, (drawable == null ? 0 : drawable.hashCode()) * 31, 31), 31);
        BeneficiaryCoverType beneficiaryCoverType = this.journey;
        return combined + (beneficiaryCoverType != null ? beneficiaryCoverType.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("MainMenu(icon=");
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
