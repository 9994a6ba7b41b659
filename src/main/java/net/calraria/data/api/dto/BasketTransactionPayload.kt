package net.calraria.data.api.dto

/**
 * Basket transaction payload model
 */
data class BasketTransactionPayload(
    val basketId: Long,
    val memberNo: String,
)
