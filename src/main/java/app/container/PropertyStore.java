package app.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Property store - key value stores
 */
public final class PropertyStore {
    /**
     * A ConcurrentHashMap unless a caller-supplied map is kept by the two-argument constructor.
     */
    public final Map<String, Object> data;

    public PropertyStore() {
        this.data = new ConcurrentHashMap<String, Object>();
    }

    /**
     * When bit 1 of mask is clear, the given map is stored without copying, so later changes to it
     * show through here.
     */
    public PropertyStore(Map data, int mask) {
        // Bit 1 of the mask selects a fresh empty map
        if ((mask & 1) != 0) {
            data = new ConcurrentHashMap<String, Object>();
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropertyStore)) {
            return false;
        }
        PropertyStore other = (PropertyStore) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    /**
     * Uses only the map, consistent with equals.
     */
    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "Properties(data=" + data + ')';
    }
}
