/*
 * Immutable key and value pair with value-based equality: two entries are equal when their keys
 * and their values are each equal or both null, and the hash code XORs the key's and value's hash
 * codes, counting null as 0.
 */
package app.persistent;

import java.io.Serializable;

public final class MapEntry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public MapEntry(K k, V v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MapEntry)) {
            return false;
        }
        MapEntry mapEntry = (MapEntry) obj;
        K k = this.key;
        if (k == null ? mapEntry.key == null : k.equals(mapEntry.key)) {
            V v = this.value;
            return v == null ? mapEntry.value == null : v.equals(mapEntry.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        K k = this.key;
        int valueHash = 0;
        int keyHash = k == null ? 0 : k.hashCode();
        V v = this.value;
        if (v != null) {
            valueHash = v.hashCode();
        }
        // Example: a key and a value with the same hash code give 0, since x ^ x is 0.
        return keyHash ^ valueHash;
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
