package net.calraria.data.api.dto

/**
 * Benefit balance response model
 */
data class BenefitResultItem(
    val percentageUsed: String,
    val voucherBalance: String,
    val voucherId: Int,
    val voucherName: String,
    val voucherValue: String
)
