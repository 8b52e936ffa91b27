package galbetor

import android.app.Application

/**
 * Makes the inner launcher's components (AppComponents: its settings, registries, item manager
 * and home item builder) at start, so the vault's home finds them ready.
 */
object ComponentInit {
    @JvmStatic
    fun init(app: Application) {
        AppComponents.getInstance()
    }
}
