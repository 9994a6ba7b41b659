/*
 * Checks the persistent map, list and tree: every update returns a new version and leaves the old
 * one readable. The map is tested through its buckets, a TreeNode keyed by each key's hash code
 * widened to Long. Each bucket holds a list of MapEntry, so keys with equal hashes share one list.
 * The list is built by hand from nodes ending in EMPTY. The tree gets 500 distinct keys in two
 * halves to check lookups, sizes, old versions and depth.
 */
package app.persistent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PersistentCollectionsTest {
    /**
     * Reads the bucket for the key's hash. A hash with no bucket gives an empty list instead of
     * null.
     */
    private fun PersistentHashMap<Any, Any>.entries(key: Any): List<MapEntry<Any, Any>> =
        buckets.root.get(key.hashCode().toLong())?.toList() ?: emptyList()

    @Test
    fun mapKeepsOldVersionsWhileAddingAndReplacingCollidingKeys() {
        // "Aa" and "BB" share a hash code, so they land in one bucket.
        val v1 = PersistentHashMap.EMPTY.put("Aa", 1)
        val v2 = v1.put("BB", 2)
        val v3 = v2.put("Aa", 3)
        // Adding the colliding BB grows the size to 2, and replacing Aa keeps it at 2.
        assertEquals(listOf(1, 2, 2), listOf(v1.size, v2.size, v3.size))
        // v1 still holds only Aa=1 after v2 and v3 were made from it.
        assertEquals(listOf(MapEntry<Any, Any>("Aa", 1)), v1.entries("Aa"))
        assertEquals(setOf(MapEntry<Any, Any>("Aa", 1), MapEntry<Any, Any>("BB", 2)), v2.entries("BB").toSet())
        // In v3's bucket, Aa has its new value beside BB; there is no second Aa entry.
        assertEquals(setOf(MapEntry<Any, Any>("Aa", 3), MapEntry<Any, Any>("BB", 2)), v3.entries("Aa").toSet())
        assertEquals(0, PersistentHashMap.EMPTY.size)
    }

    @Test
    fun listRemovesOnlyTheFirstEqualElement() {
        // Builds the list a, b, a as nested nodes, head first.
        val list = PersistentList<Any>("a", PersistentList<Any>("b", PersistentList<Any>("a", PersistentList.EMPTY)))
        // Only the first a is removed; the trailing a stays.
        assertEquals(listOf("b", "a"), list.remove("a").toList())
        assertEquals(listOf("b"), list.remove("a").remove("a").toList())
        // Neither removal changed the original list.
        assertEquals(listOf("a", "b", "a"), list.toList())
        // Removing an absent element returns the very same instance, not a copy.
        assertSame(list, list.remove("z"))
    }

    @Test
    fun treePutsAndGetsManyKeysAndKeepsOldVersions() {
        @Suppress("UNCHECKED_CAST")
        var tree = TreeNode.EMPTY as TreeNode<String>
        // 7919 and 1000 share no factor, so it * 7919 % 1000 is distinct for every value in 0
        // until 500. The keys are therefore 500 distinct values in -500..499. For example, it = 1
        // gives 919 - 500 = 419.
        val keys = (0 until 500).map { (it * 7919L) % 1000 - 500 }
        // The first 250 keys go into one version, and the next fold extends it without changing
        // it.
        val half = keys.take(250).fold(tree) { t, k -> t.put(k, "v$k") }
        tree = keys.drop(250).fold(half) { t, k -> t.put(k, "v$k") }
        for (k in keys) assertEquals("v$k", tree.get(k))
        // The last key belongs to the second half, so the older version does not have it.
        assertNull(half.get(keys.last()))
        assertEquals(250, half.size)
        assertEquals(500, tree.size)
        // 12345 lies outside -500..499, so no key matches it.
        assertNull(tree.get(12345))
        // An unbalanced binary tree could reach a depth of 500 in the worst insertion order. A
        // depth under 20 shows this tree stays close to balanced for this order.
        assertTrue(depth(tree) < 20)
    }

    /**
     * A node of size 0 is empty and ends the recursion.
     */
    private fun depth(n: TreeNode<*>): Int = if (n.size == 0) 0 else 1 + maxOf(depth(n.left), depth(n.right))
}
