/*
 * Fetches one page of covers on the IO dispatcher, then splits it on the main thread by owner
 * phone number into the own and linked holders.
 */
package app.covers.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.ErrorMapper
import app.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the first page of the covers a member's phone number sees: its own cards into [CoverViewModel.covers], the
 * dependants' cards linked to it into [CoverViewModel.linkedCovers]. A failed call leaves no data (the cards screen
 * shows the error).
 */
fun CoverViewModel.loadCovers(phoneNumber: String?) {
    // viewModelScope cancels the load when the view model is cleared, and it resumes on the main
    // thread, so value can be set directly.
    viewModelScope.launch {
        try {
            // Requests page 1 with size 10. A null phone number is sent as empty, and null data
            // becomes an empty list, which posts two empty successes.
            val all = withContext(Dispatchers.IO) { repository.api.getCovers(phoneNumber.orEmpty(), 1, 10) }.data.orEmpty()
            // With a null argument, only covers whose phoneNumber is also null count as own.
            val (own, linked) = all.partition { it.phoneNumber == phoneNumber }
            covers.value = Result.Success(own)
            linkedCovers.value = Result.Success(linked)
        } catch (e: Exception) {
            covers.value = Result.Error(ErrorMapper.toException(e))
        }
    }
}
