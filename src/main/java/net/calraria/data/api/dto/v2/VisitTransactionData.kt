/*
 * Summarises one visit's transaction: beneficiary, benefit, provider and invoices, with the total
 * held as BigDecimal so decimal amounts stay exact.
 */
package net.calraria.data.api.dto.v2

import java.math.BigDecimal

data class VisitTransactionData(
    val beneficiaryName: String,
    val benefitName: String,
    val hospitalProviderId: Long,
    val invoiceNumber: String?,
    val invoices: List<Invoice>,
    val memberNumber: String,
    val providerName: String?,
    val totalAmount: BigDecimal,
    val txnDate: String,
    val visitId: Long
)
