/*
 * Pairs a file path with a drawable that stays null until it is set later.
 */
package galbetor

import android.graphics.drawable.Drawable

class PendingDrawable(val intrudeFilePath: String) : TimestampHolder() {
    var drawable: Drawable? = null
}
