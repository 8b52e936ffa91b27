/*
 * Turns the device's position into a GeoLocation and keeps one copy of it in the Resolver.
 * updateLocation calls resolveLocation, which first tries the last known position from a location
 * provider and keeps it only if the reverse lookup finds a city name. Otherwise it falls back to
 * fetchLatLonByIp coordinates, where any lookup result, or a GeoLocation built from the bare
 * coordinates, is accepted. The result is written as a LocationEntity with id 0, and
 * getSelectLocationFromCache reads id 0 back, so both sides share that one row.
 */
package info.garlalix.weather.location

import galbetor.GeoLocation
import galbetor.LocationEntity
import galbetor.Resolver
import galbetor.toWeatherLocation
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LocationRepository(
    private val context: Context,
    private val locationRemoteDataSource: LocationRemoteDataSource,
    private val locationDao: Resolver
) {

    /**
     * Returns the first last known location reported by any provider
     */
    @SuppressLint("MissingPermission")
    private fun findLastKnownLocation(): Location? {
        // Without coarse location permission no provider is queried and the method returns null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            try {
                val providers = locationManager.allProviders
                // Set once a provider has been refused for lacking fine location permission
                var fineLocationDenialPending = true
                // Providers are tried in the order allProviders returns them. The first non-null
                // location wins, and a provider that throws is treated as having none.
                providers.forEach {
                    val location =
                        runCatching { locationManager.getLastKnownLocation(it) }.getOrElse { error ->
                            if (error is SecurityException && error.message?.contains("ACCESS_FINE_LOCATION") == true && fineLocationDenialPending) {
                                fineLocationDenialPending = false
                            }
                            null
                        }
                    if (null != location) {
                        return location
                    }
                }
            } catch (ex: Exception) {
                // Any other exception from listing providers is printed, and the method falls
                // through to null.
                ex.printStackTrace()
            }
        }
        return null
    }

    /**
     * Resolve location from [Location] and IP
     */
    private suspend fun resolveLocation(lang: String): GeoLocation? {
        val lastKnownLocation = findLastKnownLocation()
        if (null != lastKnownLocation) {
            val display = lookupCityLocation(
                latitude = lastKnownLocation.latitude,
                longitude = lastKnownLocation.longitude,
                cityName = "",
                lang = lang,
                requireCity = true
            )

            // A device location whose lookup has no city is dropped, and the IP path is tried
            // instead.
            if (null != display) {
                return display
            }
        }
        // With no IP coordinates nothing is resolved, so updateLocation caches nothing.
        val ipLoc = locationRemoteDataSource.fetchLatLonByIp() ?: return null
        return lookupCityLocation(
            latitude = ipLoc.latitude,
            longitude = ipLoc.longitude,
            cityName = ipLoc.cityName,
            lang = lang,
            requireCity = false
        )
    }

    /**
     * Lookup city location from [latitude] and [longitude]
     */
    private suspend fun lookupCityLocation(
        latitude: Double,
        longitude: Double,
        cityName: String?,
        lang: String,
        requireCity: Boolean,
    ): GeoLocation? {
        val geoLocation = locationRemoteDataSource.fetchLocationByLatLon(latitude, longitude, lang)
        // If requireCity is true, a null lookup or an empty cityName yields null. If it is false,
        // a null lookup becomes a GeoLocation from the given coordinates, with showName set to the
        // possibly null cityName.
        if (requireCity && geoLocation?.cityName.isNullOrEmpty()) {
            return null
        }
        return (geoLocation?.toWeatherLocation(lang) ?: GeoLocation(
            lat = latitude,
            lon = longitude,
            cityName = cityName.orEmpty(),
            showName = cityName,
            lang = lang
        ))
    }

    /**
     * Cache location information
     */
    private suspend fun cacheLocation(r: GeoLocation) {
        // The id is always 0, the same key getSelectLocationFromCache reads.
        locationDao.resolve(
            LocationEntity(
                id = 0,
                lat = r.lat,
                lon = r.lon,
                cityName = r.cityName,
                showName = r.showName,
                longName = r.longName,
                level1 = r.level1,
                level2 = r.level2,
                level3 = r.level3,
                lang = r.lang
            )
        )
    }

    /**
     * Update location information
     */
    suspend fun updateLocation(lang: String): Flow<GeoLocation?> {
        // resolveLocation runs before the flow is built, so the flow emits that single precomputed
        // value. The cache is written only when it is non-null.
        return flowOf(resolveLocation(lang)?.also { cacheLocation(it) })
    }

    /**
     * Get cached location information
     */
    suspend fun getSelectLocationFromCache(): Flow<GeoLocation?> {
        // A missing row maps to null rather than being filtered out.
        return locationDao.getItem(0).map { r ->
            r?.let {
                GeoLocation(
                    lat = it.lat,
                    lon = it.lon,
                    showName = it.showName,
                    longName = it.longName,
                    cityName = it.cityName,
                    level1 = it.level1,
                    level2 = it.level2,
                    level3 = it.level3,
                    lang = it.lang
                )
            }
        }
    }

    companion object
}
