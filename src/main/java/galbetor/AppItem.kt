/*
 * A base class for app list entries holds the display state shared by its subclasses. Every field
 * is marked @Ignore so that Room does not persist it. Both type and TYPE start as INSTALLED.
 */
package galbetor

import android.graphics.drawable.Drawable
import androidx.room.Ignore

abstract class AppItem {
    @Ignore
    var type = INSTALLED

    @Ignore
    var state = false

    @Ignore
    var desc: String? = null

    @Ignore
    var appName: String? = null

    @Ignore
    var appIcon: Drawable? = null

    @Ignore
    var TYPE = INSTALLED

    @Ignore
    var rank = 0

    companion object {
        const val LOCKED = 1
        const val RECOMMEND = 2
        const val INSTALLED = 3
    }
}
