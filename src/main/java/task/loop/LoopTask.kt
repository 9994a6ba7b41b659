package task.loop

/**
 * A task queued on a [TaskLoop]; the loop calls [run] when the task's turn comes.
 */
abstract class LoopTask<T> : Runnable
