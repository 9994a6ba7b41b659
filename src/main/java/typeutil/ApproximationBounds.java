package typeutil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of bounds. Either bound may be null, and equals and hashCode both accept null.
 */
public final class ApproximationBounds<T> {
    public final T lower;
    public final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public boolean equals(Object oth) {
        if (this == oth) return true;
        if (!(oth instanceof ApproximationBounds)) return false;
        ApproximationBounds other = (ApproximationBounds) oth;
        if (!Intrinsics.areEqual(this.lower, other.lower)) return false;
        if (!Intrinsics.areEqual(this.upper, other.upper)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        T t = this.lower;
        int i = 0;
        // The result is 31 * hash(lower) + hash(upper), with null counted as 0. For example, lower
        // null and upper hash 5 give 5.
        int hashCode = (t == null ? 0 : t.hashCode()) * 31;
        T t2 = this.upper;
        if (t2 != null) {
            i = t2.hashCode();
        }
        return hashCode + i;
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
