/*
 * Immutable invoice holding an exact BigDecimal amount, its id, number and lines.
 */
package net.calraria.data.api.dto.v2

import java.math.BigDecimal

data class Invoice(
    val amount: BigDecimal,
    val id: Long,
    val invoiceLines: List<InvoiceLine>,
    val number: String
)
