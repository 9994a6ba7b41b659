/*
 * Holds one policy's id, number, plan and its start and end dates, kept as strings.
 */
package net.calraria.data.api.dto.v2

data class Policy(
    val endDate: String,
    val id: Long,
    val plan: Plan,
    val policyNumber: String,
    val startDate: String
)
