/*
 * Reads an integer system property prefixed "io.ktor.utils.io.", using the default when missing,
 * non-numeric or blocked.
 */
package galbetor

object SystemProperties {
    fun getIntProperty(name: String, defaultValue: Int): Int =
        try {
            System.getProperty("io.ktor.utils.io.$name")?.toIntOrNull() ?: defaultValue
        } catch (_: SecurityException) {
            defaultValue
        }
}
