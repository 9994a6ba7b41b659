/*
 * Tests TaskLoop through Loop, which runs dispatched blocks at once on the calling thread and
 * counts shutdown calls instead of stopping anything. One test checks that tasks run in the order
 * they were enqueued while the queue grows. The other checks that only plain holds, those taken
 * with incrementRefCount(false), bring on shutdown when the last of them is released.
 */
package task.loop

import kotlin.coroutines.CoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskLoopTest {
    private class Loop : TaskLoop() {
        var shutdowns = 0
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
        override fun shutdown() { shutdowns++ }
    }

    @Test
    fun runsTasksInOrderAndGrows() {
        val loop = Loop()
        val ran = mutableListOf<Int>()
        for (i in 0 until 40) {
            loop.enqueueTask(object : LoopTask<Unit>() { override fun run() { ran += i } })
            if (i == 2) assertTrue(loop.runNextTask())
        }
        // elements is the backing array, so 64 is its length, not the count of tasks. 39 tasks
        // wait at this point, because task 0 ran at i == 2.
        assertEquals(64, loop.taskQueue!!.elements.size)
        while (loop.runNextTask()) Unit
        assertEquals((0 until 40).toList(), ran)
        assertFalse(loop.runNextTask())
    }

    @Test
    fun shutsDownWhenPlainHoldsAreReleased() {
        val loop = Loop()
        loop.incrementRefCount(true)
        assertTrue(loop.isActive)
        loop.decrementRefCount(true)
        assertEquals(0, loop.shutdowns)
        loop.incrementRefCount(false)
        loop.incrementRefCount(false)
        loop.decrementRefCount(false)
        assertEquals(0, loop.shutdowns)
        loop.decrementRefCount(false)
        assertEquals(1, loop.shutdowns)
    }
}
