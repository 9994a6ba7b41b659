package task.loop

/**
 * The dispatcher a [TaskLoop] is: kotlinx.coroutines' own.
 */
typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
