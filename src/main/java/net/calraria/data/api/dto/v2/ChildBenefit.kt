/*
 * Immutable record of one member's benefit: ids, names, limit, balance and utilization amounts as
 * Double, and start and end dates kept as plain strings.
 */
package net.calraria.data.api.dto.v2

/**
 * Only catalogId and parent may be null; parent is typed Any?, so its contents are not checked
 * here.
 */
data class ChildBenefit(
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
    val parent: Any?,
    val payerId: Long,
    val startDate: String,
    val status: String,
    val suspensionThreshold: Double,
    val utilization: Double
)
