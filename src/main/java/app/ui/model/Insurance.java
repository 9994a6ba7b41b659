/*
 * Insurance carries no fields. toString always returns a fixed text showing five fields as null,
 * and equals returns true for any two Insurance objects.
 */
package app.ui.model;

import java.util.Objects;

public final class Insurance {

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Insurance)) {
            return false;
        }
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }

    public int hashCode() {
        throw null;
    }

    public String toString() {
        return "Insurance(logo=null, name=null, narration=null, scheme=null, colorScheme=null)";
    }
}
