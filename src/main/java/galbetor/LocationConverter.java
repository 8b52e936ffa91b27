/*
 * Maps a network geolocation onto the weather GeoLocation model. It copies latitude, longitude and
 * the city, long and show names, leaves three fields null, and tags the result with the given
 * language. Both arguments are null-checked first.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import info.garlalix.weather.location.model.NetworkGeoLocation;

public final class LocationConverter {
    public static final GeoLocation toWeatherModel(NetworkGeoLocation networkGeoLocation, String str) {
        Intrinsics.checkNotNullParameter(networkGeoLocation, "<this>");
        Intrinsics.checkNotNullParameter(str, "lang");
        return new GeoLocation(
                networkGeoLocation.getLat(),
                networkGeoLocation.getLon(),
                networkGeoLocation.getCityName(),
                networkGeoLocation.getLongName(),
                networkGeoLocation.getShowName(),
                null,
                null,
                null,
                str);
    }
}
