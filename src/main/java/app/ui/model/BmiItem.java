/*
 * Holds one BMI table row as an index string, a status string and a mutable isHighlighted flag,
 * with value-based equals, hashCode and toString.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class BmiItem {

    public final String bmiIndex;

    public final String bmiStatus;
    /**
     * This is the only mutable field. Because equals and hashCode read it, changing it while the
     * item sits in a hash-based collection changes its hash.
     */
    public boolean isHighlighted;

    public BmiItem(String bmiIndex, String bmiStatus, boolean isHighlighted, int defaultsMask) {
        // Bit 4 of defaultsMask means isHighlighted takes its default value.
        isHighlighted = (defaultsMask & 4) != 0 ? false : isHighlighted;

        this.bmiIndex = bmiIndex;
        this.bmiStatus = bmiStatus;
        this.isHighlighted = isHighlighted;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BmiItem)) {
            return false;
        }
        BmiItem bmiItem = (BmiItem) obj;
        return Intrinsics.areEqual(this.bmiIndex, bmiItem.bmiIndex) && Intrinsics.areEqual(this.bmiStatus, bmiItem.bmiStatus) && this.isHighlighted == bmiItem.isHighlighted;
    }

    public int hashCode() {
        // isHighlighted is added last as 1 or 0, so a highlighted row hashes exactly one above the
        // same row unhighlighted.
        return (this.isHighlighted ? 1 : 0) + (this.bmiIndex.hashCode() * 31 + this.bmiStatus.hashCode()) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("BmiItem(bmiIndex=");
        builder.append(this.bmiIndex);
        builder.append(", bmiStatus=");
        builder.append(this.bmiStatus);
        builder.append(", isHighlighted=");
        builder.append(this.isHighlighted);
        builder.append(')');
        return builder.toString();
    }
}
