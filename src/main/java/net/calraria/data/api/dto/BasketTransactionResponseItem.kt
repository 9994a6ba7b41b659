package net.calraria.data.api.dto

/**
 * Basket transaction response model
 */
data class BasketTransactionResponseItem(
    val invoice: String,
    val memberNo: String,
    val merchantName: String,
    val name: String,
    val productName: String,
    val serviceAmount: Double,
    val serviceName: String,
    val txnDate: String
)
