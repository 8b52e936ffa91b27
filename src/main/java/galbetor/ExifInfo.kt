/*
 * Flip and rotation read from EXIF; DEFAULT means no change.
 */
package galbetor

internal class ExifInfo(val flipped: Boolean, val rotationDegrees: Int) {

    companion object {
        @JvmField
        val DEFAULT = ExifInfo(flipped = false, rotationDegrees = 0)
    }
}
