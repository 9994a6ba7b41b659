/*
 * Describes one provider near a point, with its coordinates, region and distance in kilometres.
 */
package net.calraria.data.api.dto.v2

data class NearbyLocationResultItem(
    val createdOn: String,
    val distanceInKm: Double,
    val latitude: Double,
    val longitude: Double,
    val providerId: Long,
    val providerName: String,
    val regionName: String
)
