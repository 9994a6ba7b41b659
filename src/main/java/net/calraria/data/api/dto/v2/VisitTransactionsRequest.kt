/*
 * Carries a beneficiary id and a main benefit id together as one value.
 */
package net.calraria.data.api.dto.v2

data class VisitTransactionsRequest(
    val beneficiaryId: Long,
    val mainBenefitId: Long
)
