/*
 * Carries one benefit record as values; only childBenefits is mutable, starting null so it can be
 * set after construction.
 */
package net.calraria.data.api.dto.v2

/**
 * Dates and status stay raw strings; catalogId and parent may be null.
 */
data class BenefitData(
    val aggregateId: String,
    val balance: Double,
    val beneficiaryId: Long,
    val benefitId: Long,
    val benefitName: String,
    val catalogId: Long?,
    val categoryId: Long,
    val endDate: String,
    val gender: String,
    val id: Long,
    val initialLimit: Double,
    val memberName: String,
    val memberNumber: String,
    val memberType: String,
    val parent: ChildBenefit?,
    var childBenefits: List<ChildBenefit>? = null,
    val payerId: Long,
    val startDate: String,
    val status: String,
    val suspensionThreshold: Double,
    val utilization: Double
)
