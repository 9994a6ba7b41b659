/*
 * Immutable size-balanced binary search tree. get and put subtract each node's stored key before
 * descending. put rebuilds only the path to the changed node, and balance rotates on the way back
 * up. Size-0 nodes mark empty subtrees.
 */
package app.persistent;

/**
 * Immutable balanced binary tree keyed by longs. Each node stores its key relative to its parent's key.
 */
public final class TreeNode<V> {
    public static final TreeNode<Object> EMPTY = new TreeNode<>();
    public final TreeNode<V> left;
    public final long key;
    public final int size;
    public final V value;
    public final TreeNode<V> right;

    public TreeNode() {
        this.size = 0;
        this.key = 0;
        this.value = null;
        this.left = null;
        this.right = null;
    }

    public TreeNode(long key, V value, TreeNode<V> left, TreeNode<V> right) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
        this.size = left.size + 1 + right.size;
    }

    public V get(long k) {
        if (this.size == 0) {
            return null;
        }
        long nodeKey = this.key;
        if (k < nodeKey) {
            // Example: a root with key 10 and a left child storing -4 holds absolute key 6; get(6)
            // calls left.get(-4), which matches.
            return this.left.get(k - nodeKey);
        }
        if (k <= nodeKey) {
            return this.value;
        }
        return this.right.get(k - nodeKey);
    }

    public final TreeNode<V> withKey(long k) {
        // Re-expresses a moved subtree's offset against its new parent; an empty node carries no
        // key, so it is returned as is.
        return (this.size == 0 || k == this.key) ? this : new TreeNode<>(k, this.value, this.left, this.right);
    }

    public TreeNode<V> put(long k, V v) {
        if (this.size == 0) {
            // The empty node serves as both children, giving size 1; k is already relative to the
            // parent.
            return new TreeNode<>(k, v, this, this);
        }
        long nodeKey = this.key;
        if (k < nodeKey) {
            return balance(this.left.put(k - nodeKey, v), this.right);
        }
        if (k > nodeKey) {
            return balance(this.left, this.right.put(k - nodeKey, v));
        } else if (v == this.value) {
            return this;
        } else {
            return new TreeNode<>(k, v, this.left, this.right);
        }
    }

    /** Rebuilds this node with new children, rotating when one side grows five times larger than the other. */
    public final TreeNode<V> balance(TreeNode<V> newLeft, TreeNode<V> newRight) {
        if (newLeft == this.left && newRight == this.right) {
            return this;
        }
        long nodeKey = this.key;
        V v = this.value;
        int leftSize = newLeft.size;
        int rightSize = newRight.size;
        // Trees of at most one node need no rotation; otherwise a side at least five times the
        // other triggers one, for example sizes 5 and 1.
        if (leftSize + rightSize > 1) {
            if (leftSize >= rightSize * 5) {
                TreeNode<V> outer = newLeft.left;
                TreeNode<V> inner = newLeft.right;
                // Single rotation when the inner grandchild is smaller than twice the outer one;
                // otherwise the double rotation below lifts inner to the top.
                if (inner.size < outer.size * 2) {
                    long pivotKey = newLeft.key;
                    // newLeft becomes the subtree root, so its offset gains nodeKey; the old node
                    // drops below it at -pivotKey, and inner, moving from newLeft to the old node,
                    // gains pivotKey.
                    return new TreeNode<>(pivotKey + nodeKey, newLeft.value, outer,
                            new TreeNode<>(-pivotKey, v, inner.withKey(inner.key + pivotKey), newRight));
                }
                TreeNode<V> innerLeft = inner.left;
                TreeNode<V> innerRight = inner.right;
                long innerKey = inner.key;
                // inner becomes the root; each moved subtree's offset adds the offsets it used to
                // sit under, for example innerRight gains inner.key plus newLeft.key.
                return new TreeNode<>(newLeft.key + innerKey + nodeKey, inner.value,
                        new TreeNode<>(-innerKey, newLeft.value, outer, innerLeft.withKey(innerLeft.key + innerKey)),
                        new TreeNode<>(-newLeft.key - inner.key, v, innerRight.withKey(innerRight.key + inner.key + newLeft.key), newRight));
            }
            if (rightSize >= leftSize * 5) {
                TreeNode<V> inner = newRight.left;
                TreeNode<V> outer = newRight.right;
                if (inner.size < outer.size * 2) {
                    long pivotKey = newRight.key;
                    return new TreeNode<>(pivotKey + nodeKey, newRight.value,
                            new TreeNode<>(-pivotKey, v, newLeft, inner.withKey(inner.key + pivotKey)), outer);
                }
                TreeNode<V> innerLeft = inner.left;
                TreeNode<V> innerRight = inner.right;
                long innerKey = inner.key;
                long pivotKey = newRight.key;
                return new TreeNode<>(innerKey + pivotKey + nodeKey, inner.value,
                        new TreeNode<>(-pivotKey - innerKey, v, newLeft, innerLeft.withKey(innerLeft.key + innerKey + pivotKey)),
                        new TreeNode<>(-inner.key, newRight.value, innerRight.withKey(innerRight.key + inner.key), outer));
            }
        }
        return new TreeNode<>(nodeKey, v, newLeft, newRight);
    }
}
