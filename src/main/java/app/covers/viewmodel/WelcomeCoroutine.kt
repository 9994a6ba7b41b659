/*
 * A suspend function type implemented as a class, which writes the welcome flag on the IO
 * dispatcher.
 */
package app.covers.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Marks the welcome as seen (or not); launched in the view model's scope by the welcome button's handler. */
class WelcomeCoroutine(
    private val viewModel: WelcomeViewModel,
    private val seen: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. withContext moves the insert off the caller's dispatcher and
     * suspends until it finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { viewModel.setWelcomeSeen(seen) }
    }
}
