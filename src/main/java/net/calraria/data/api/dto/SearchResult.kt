package net.calraria.data.api.dto

/**
 * The search result carried by BongaResponse; no field of it is read.
 */
class SearchResult
