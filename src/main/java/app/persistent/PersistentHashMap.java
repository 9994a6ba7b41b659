/*
 * Immutable hash map keyed by hash code: a TreeNode tree maps each key's hashCode to a
 * PersistentList bucket of the MapEntry pairs that share it. put drops any entry with an equal
 * key, prepends the new entry, stores the bucket back into the tree and returns a new map, leaving
 * the receiver unchanged.
 */
package app.persistent;

import java.util.NoSuchElementException;
import java.util.Objects;

import util.Strings;

/**
 * Immutable hash map: buckets of entries kept in a tree indexed by the keys' hash codes.
 */
public final class PersistentHashMap<K, V> {
    public static final PersistentHashMap<Object, Object> EMPTY = new PersistentHashMap<Object, Object>((TreeRoot) TreeRoot.EMPTY, 0);

    public final TreeRoot<PersistentList<MapEntry<K, V>>> buckets;
    public final int size;

    public PersistentHashMap<K, V> put(K k, V v) {
        // A null key throws NullPointerException here.
        int hashCode = k.hashCode();
        PersistentList bucket = this.buckets.root.get(hashCode);
        if (bucket == null) {
            bucket = PersistentList.EMPTY;
        }
        int oldBucketSize = bucket.size;
        int index = 0;
        PersistentList node = bucket;
        // Linear scan for the first entry whose key equals k; index ends at that entry's position,
        // or -1 when the bucket runs out.
        while (true) {
            if (node == null || node.size <= 0) {
                index = -1;
                break;
            } else if (((MapEntry) node.head).key.equals(k)) {
                break;
            } else {
                node = node.tail;
                index++;
            }
        }
        if (index != -1) {
            if (index < 0 || index > bucket.size) {
                throw new IndexOutOfBoundsException();
            }
            Object oldEntry;
            try {
                oldEntry = bucket.nodeAt(index).head;
            } catch (NoSuchElementException unused) {
                throw new IndexOutOfBoundsException(Strings.concat("Index: ", index));
            }
            bucket = bucket.remove(oldEntry);
        }
        MapEntry<K, V> entry = new MapEntry<>(k, v);
        Objects.requireNonNull(bucket);
        PersistentList<MapEntry<K, V>> newBucket = new PersistentList<>(entry, bucket);
        TreeRoot<PersistentList<MapEntry<K, V>>> treeRoot = this.buckets;
        int hash = k.hashCode();
        TreeNode<PersistentList<MapEntry<K, V>>> treeNode = treeRoot.root.put(hash, newBucket);
        // Example: replacing a key in a 2-entry bucket leaves 1 entry after removal and 2 after
        // prepending, so size holds; a new key makes the bucket 3 entries, adding 1 to size.
        return new PersistentHashMap<>(treeNode != treeRoot.root ? new TreeRoot<>(treeNode) : treeRoot, this.size - oldBucketSize + newBucket.size);
    }

    public PersistentHashMap(TreeRoot<PersistentList<MapEntry<K, V>>> buckets, int size) {
        this.buckets = buckets;
        this.size = size;
    }
}
