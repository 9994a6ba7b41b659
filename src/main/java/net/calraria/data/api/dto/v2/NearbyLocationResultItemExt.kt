package net.calraria.data.api.dto.v2

import com.google.android.gms.maps.model.LatLng

/** The provider's position as a map point. */
val NearbyLocationResultItem.latLng: LatLng get() = LatLng(latitude, longitude)

/** The provider's name, under the name the hospitals map reads. */
val NearbyLocationResultItem.name: String? get() = providerName
