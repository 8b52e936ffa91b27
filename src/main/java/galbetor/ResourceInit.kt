package galbetor

import androidx.appcompat.app.AppCompatDelegate

/** App-wide resource setup: vector drawables are also loaded where resources name them. */
object ResourceInit {
    @JvmStatic
    fun init() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
}
