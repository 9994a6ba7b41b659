/*
 * Collects family-list results fetched on the IO dispatcher, storing each emitted value unchanged
 * in familyList and clearing isFamilyLoading after every one.
 */
package app.covers.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.covers.FamilyListCoroutine

suspend fun CoverViewModel.getFamilyList(memberId: Long){
    flow(FamilyListCoroutine(repository, memberId, null))
            .flowOn(Dispatchers.IO)
            .collectLatest { resource ->
                familyList.setValue(resource)
                isFamilyLoading.setValue(false)
            }
}
