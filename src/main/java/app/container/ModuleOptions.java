/*
 * Holds three boolean flags for a module, with value equality, a hash and a readable text form
 * built from all three. The mask constructor can force any flag to false whatever was passed, and
 * the no-argument constructor passes mask 7, so every flag starts false.
 */
package app.container;

public final class ModuleOptions {

    /**
     * Indicate if must be created on start
     */
    public boolean isCreatedAtStart;
    /** Indicate if can override
     */
    public boolean override;
    /** Indicate if it is an extra definition
     */
    public boolean isExtraDefinition;


    /**
     * Bit 1 clears isCreatedAtStart, bit 2 clears override and bit 4 clears isExtraDefinition; for
     * example, mask 5 with all three arguments true leaves only override true.
     */
    public ModuleOptions(boolean isCreatedAtStart, boolean override,
                         boolean isExtraDefinition, int mask) {
        // A set bit in the mask resets the matching flag to false
        this.isCreatedAtStart = (mask & 1) != 0 ? false : isCreatedAtStart;
        this.override = (mask & 2) != 0 ? false : override;
        this.isExtraDefinition = (mask & 4) != 0 ? false : isExtraDefinition;
    }

    public ModuleOptions() {
        this(false, false, false, 7);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModuleOptions)) {
            return false;
        }
        ModuleOptions other = (ModuleOptions) o;
        if (isCreatedAtStart != other.isCreatedAtStart) {
            return false;
        }
        if (override != other.override) {
            return false;
        }
        return isExtraDefinition == other.isExtraDefinition;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 1 or 0 and is folded in with a factor of 31: all true gives (1*31 +
        // 1)*31 + 1 = 993, and all false gives 0.
        int result = (isCreatedAtStart ? 1 : 0) * 31;
        result = (result + (override ? 1 : 0)) * 31;
        return result + (isExtraDefinition ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Options(isCreatedAtStart=" + isCreatedAtStart
                + ", override=" + override
                + ", isExtraDefinition=" + isExtraDefinition + ')';
    }

}
