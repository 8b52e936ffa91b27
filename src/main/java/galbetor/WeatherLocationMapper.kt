/*
 * Converts a network geo-location into a GeoLocation tagged with lang.
 */
package galbetor

import info.garlalix.weather.location.model.NetworkGeoLocation

fun NetworkGeoLocation.toWeatherLocation(lang: String) =
    GeoLocation(
        lat, lon, cityName,
        longName, showName, lang = lang
    )
