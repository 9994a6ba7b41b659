/*
 * Holds the root TreeNode of a tree, starting from the shared empty node.
 */
package app.persistent;

public final class TreeRoot<V> {
    public static final TreeRoot<Object> EMPTY = new TreeRoot<>(TreeNode.EMPTY);
    public final TreeNode<V> root;

    public TreeRoot(TreeNode<V> root) {
        this.root = root;
    }
}
