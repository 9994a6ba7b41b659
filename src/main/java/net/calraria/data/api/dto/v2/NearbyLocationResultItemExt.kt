package net.calraria.data.api.dto.v2

import com.google.android.gms.maps.model.LatLng

/** The provider's position as a map point. */
val NearbyLocationResultItem.latLng: LatLng get() = LatLng(latitude, longitude)
