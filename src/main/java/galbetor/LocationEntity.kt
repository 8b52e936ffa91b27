/*
 * Holds one location: its id, coordinates, several naming fields and a language. The class has
 * value equality. equals and hashCode both cover the same ten fields, so equal entities hash alike
 * and behave as one key in maps and sets.
 */
package galbetor

class LocationEntity(
    val id: Int,
    val lat: Double,
    val lon: Double,
    val cityName: String,
    val showName: String?,
    val longName: String?,
    val level1: String?,
    val level2: String?,
    val level3: String?,
    val lang: String) {

    /**
     * Starts from id and folds in each field with factor 31. A null optional name adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = result * 31 + lat.hashCode()
        result = result * 31 + lon.hashCode()
        result = result * 31 + cityName.hashCode()
        result = result * 31 + (showName?.hashCode() ?: 0)
        result = result * 31 + (longName?.hashCode() ?: 0)
        result = result * 31 + (level1?.hashCode() ?: 0)
        result = result * 31 + (level2?.hashCode() ?: 0)
        result = result * 31 + (level3?.hashCode() ?: 0)
        return result * 31 + lang.hashCode()
    }

    override fun toString(): String =
        "LocationEntity(id=$id, lat=$lat, lon=$lon, cityName=$cityName, showName=$showName, longName=$longName, level1=$level1, level2=$level2, level3=$level3, lang=$lang)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LocationEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        // Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs
        // from -0.0. Double.hashCode follows the same rule, which keeps hashCode consistent with
        // equals.
        if (lat.compareTo(other.lat) != 0) {
            return false
        }
        if (lon.compareTo(other.lon) != 0) {
            return false
        }
        if (cityName != other.cityName) {
            return false
        }
        // Nullable names compare equal when both are null.
        if (showName != other.showName) {
            return false
        }
        if (longName != other.longName) {
            return false
        }
        if (level1 != other.level1) {
            return false
        }
        if (level2 != other.level2) {
            return false
        }
        if (level3 != other.level3) {
            return false
        }
        if (lang != other.lang) {
            return false
        }
        return true
    }
}
