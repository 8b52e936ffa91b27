/*
 * Holds one place's coordinates, city name and language, plus optional long, display and three
 * level names.
 */
package galbetor

data class GeoLocation(
    val lat: Double,
    val lon: Double,
    val cityName: String,
    val longName: String? = null,
    val showName: String? = null,
    val level1: String? = null,
    val level2: String? = null,
    val level3: String? = null,
    val lang: String
)
