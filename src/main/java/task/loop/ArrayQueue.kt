/*
 * A state holder with no methods: a 16-slot nullable array and two indexes, both starting at 0.
 */
package task.loop

/**
 * Ring buffer storage for [TaskLoop]: the loop reads and writes the slots and both indexes itself.
 * The size of [elements] stays a power of two.
 */
class ArrayQueue<T : Any> {
    var elements: Array<Any?> = arrayOfNulls(16)
    var head = 0
    var tail = 0
}
