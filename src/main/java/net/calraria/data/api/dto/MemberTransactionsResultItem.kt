/*
 * Carries one member's transaction: merchant, product, service, a Double amount and a text date.
 */
package net.calraria.data.api.dto

data class MemberTransactionsResultItem(
    val memberNo: String,
    val merchantName: String,
    val name: String,
    val productName: String,
    val serviceAmount: Double,
    val serviceName: String,
    val txnDate: String
)
