/*
 * Holds one invoice line; lineTotal is stored as given, not computed from quantity and unitPrice,
 * which may be null.
 */
package net.calraria.data.api.dto.v2

data class InvoiceLine(
    val claimRef: String?,
    val description: String?,
    val id: Long,
    val invoiceNumber: String,
    val lineCategory: Any,
    val lineTotal: java.math.BigDecimal,
    val lineType: String,
    val quantity: java.math.BigDecimal?,
    val unitPrice: java.math.BigDecimal?
)
