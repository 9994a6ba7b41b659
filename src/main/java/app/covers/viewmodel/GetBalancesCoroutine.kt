/*
 * Loads a member's benefit balances through a flow whose emitting block is a
 * BalancesMobileAppFetcher, run on the IO dispatcher, and turns each Loading, Success or Error
 * result into updates of the view model's loading flag, error message and balances. On success the
 * flat benefit list is regrouped so each top-level benefit carries its direct children as
 * ChildBenefit copies. GetBalancesCoroutine wraps the call as a suspend function of a scope so it
 * can serve as a coroutine body.
 */
package app.covers.viewmodel

import app.common.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import net.calraria.BuildConfig
import kotlin.coroutines.Continuation
import net.calraria.data.api.dto.v2.BenefitData
import net.calraria.data.api.dto.v2.ChildBenefit
import app.covers.BalancesMobileAppFetcher

suspend fun CoverViewModel.getBalancesMobileApp(memberId: Long) {
    // flowOn moves only the fetcher upstream to IO; this collector keeps running in the caller's
    // context.
    flow(BalancesMobileAppFetcher(repository, memberId, null))
        .flowOn(Dispatchers.IO)
        .collectLatest { resource ->
            when (resource) {
                is Result.Loading -> {
                    isLoading.postValue(true)
                }
                is Result.Success -> {
                    val data = resource.data
                    // Null or empty data still falls through: the message is posted, then loading
                    // is cleared and an empty list is published to balances.
                    if (data.isNullOrEmpty()) errorMessage.postValue("No benefits yet")
                    val allBenefits:List<BenefitData>? = data
                    if (BuildConfig.BUILD_TYPE == "debug") Logger.logger.log(
                        "acme_mobi " +
                            "allBenefits: **************************** ${allBenefits?.size}"
                    )
                    // Top-level benefits; every other benefit is attached to its parent below
                    val membersToLoopThrough = (allBenefits?.filter { benefit -> benefit.parent == null})
                    val listOfBenefits = mutableListOf<BenefitData>()

                    // Example: A and D with no parent, B and C with parent A give [A(children B,
                    // C), D(no children)]; a benefit whose parent is B rather than a top-level one
                    // lands in no list. The !! below cannot throw, since this loop only runs when
                    // allBenefits is non-null.
                    membersToLoopThrough?.forEach{ member ->
                        val childrenUnder = allBenefits!!.filter { child -> child.parent?.id == member.id}
                        if(BuildConfig.BUILD_TYPE == "debug") Logger.logger.log("acme_mobi " + "childrenUnder: ************************ ${member.benefitName}: ${childrenUnder.size}")
                        val children = mutableListOf<ChildBenefit>()
                        // Fields are passed by position, so their order must match the
                        // ChildBenefit constructor's parameter order.
                        childrenUnder.forEach { child->
                           children.add(ChildBenefit(child.aggregateId,
                               child.balance,
                               child.beneficiaryId,
                               child.benefitId,
                               child.benefitName,
                               child.catalogId,
                               child.categoryId,
                               child.endDate,
                               child.gender,
                               child.id,
                               child.initialLimit,
                               child.memberName,
                               child.memberNumber,
                               child.memberType,
                               child.parent,
                               child.payerId,
                               child.startDate,
                               child.status,
                               child.suspensionThreshold,
                               child.utilization))
                        }
                        // The fetched top-level objects are changed in place and published
                        // themselves, not copies.
                        member.childBenefits = children
                        listOfBenefits.add(member)
                    }
                    isLoading.postValue(false)
                    balances.setValue(listOfBenefits)
                    balancesLoaded.setValue(false)
                }
                is Result.Error -> {
                    // An error only clears the loading flag: no message is posted and balances
                    // keep their last value.
                    isLoading.postValue(false)
                }
            }
        }
}

/** Runs getBalancesMobileApp in the view model's scope (launched from Java with a trailing null continuation). */
class GetBalancesCoroutine(
    private val viewModel: CoverViewModel,
    private val memberId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getBalancesMobileApp(memberId)
    }
}
