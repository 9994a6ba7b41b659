/*
 * Immutable pair of a lower and an upper value of any type, with value equality. equals, hashCode
 * and toString all treat a null part as an ordinary value.
 */
package typeutil;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds<T> {
    public final T lower;
    public final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ApproximationBounds)) return false;
        ApproximationBounds other = (ApproximationBounds) obj;
        if (!Intrinsics.areEqual(this.lower, other.lower)) return false;
        if (!Intrinsics.areEqual(this.upper, other.upper)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        T lower = this.lower;
        int upperHash = 0;
        // hashCode is 31 times the lower hash plus the upper hash, with null counting as 0; for
        // example, hashes 2 and 5 give 67.
        int lowerHash = (lower == null ? 0 : lower.hashCode()) * 31;
        T upper = this.upper;
        if (upper != null) {
            upperHash = upper.hashCode();
        }
        return lowerHash + upperHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApproximationBounds(lower=");
        sb.append(this.lower);
        sb.append(", upper=");
        sb.append(this.upper);
        sb.append(')');
        return sb.toString();
    }
}
