/*
 * Keeps a lazily created ring-buffer queue of LoopTask items, run one per runNextTask call, and a
 * Long reference count that grows by 2^32 for skipShutdown callers and by 1 otherwise, the latter
 * also marking shutdown as requested. When a decrement leaves the count at zero or below with that
 * mark set, shutdown is called.
 */
package task.loop

abstract class TaskLoop : TaskDispatcher() {
    /**
     * True once refCount reaches 2^32, as a single skipShutdown reference does on its own.
     */
    val isActive: Boolean
        get() = refCount >= refIncrement(true)

    var refCount: Long = 0

    var shutdownRequested: Boolean = false

    var taskQueue: ArrayQueue<LoopTask<*>>? = null

    open fun shutdown() {
    }

    fun enqueueTask(task: LoopTask<*>) {
        var queue = taskQueue
        if (queue == null) {
            queue = ArrayQueue()
            taskQueue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask wraps only when the array size is a power of two: with size 8, tail 7 becomes
        // (7 + 1) and 7 = 0.
        val newTail = tail + 1 and (elements.size - 1)
        queue.tail = newTail
        if (newTail == queue.head) {
            // Queue is full: double the capacity and unwrap the ring buffer
            val capacity = elements.size
            val newElements = arrayOfNulls<Any?>(capacity shl 1)
            // Example: capacity 8, head 3: slots 3..7 move to 0..4, slots 0..2 to 5..7, and tail
            // becomes 8, the first free slot.
            System.arraycopy(elements, queue.head, newElements, 0, capacity - queue.head)
            System.arraycopy(elements, 0, newElements, capacity - queue.head, queue.head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = capacity
        }
    }

    fun runNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.head
        val tail = queue.tail
        val task = if (head != tail) {
            val elements = queue.elements
            val headTask = elements[head] as LoopTask<*>
            // Clearing the slot drops the queue's reference, so the task is not kept alive after
            // it runs.
            elements[head] = null
            queue.head = head + 1 and (elements.size - 1)
            headTask
        } else {
            null
        }
        // Returns false for a missing or empty queue, so callers can loop until it does.
        task ?: return false
        task.run()
        return true
    }

    fun decrementRefCount(skipShutdown: Boolean) {
        refCount -= refIncrement(skipShutdown)
        if (refCount > 0L) return
        if (shutdownRequested) {
            shutdown()
        }
    }

    fun refIncrement(skipShutdown: Boolean): Long {
        return if (skipShutdown) {
            4294967296L // 0x100000000
        } else {
            1L
        }
    }

    fun incrementRefCount(skipShutdown: Boolean) {
        refCount += refIncrement(skipShutdown)
        if (!skipShutdown) {
            shutdownRequested = true
        }
    }
}
