/*
 * Non-null holder of credits, a status code with its message, and a SearchResult.
 */
package net.calraria.data.api.dto

data class BongaResponse(
    val credits: Int,
    val searchResult: SearchResult,
    val status: Int,
    val statusMessage: String
)
