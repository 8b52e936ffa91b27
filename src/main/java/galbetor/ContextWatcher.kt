package galbetor

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration

/**
 * Follows the configuration of a context and reports, each time it changes, whether the layout is
 * compact (a screen narrower than 600dp, as a phone's), until stop() is called.
 */
class ContextWatcher private constructor(
    private val context: Context,
    private val onChange: (Boolean) -> kotlin.Unit
) : ComponentCallbacks {

    private var compact = isCompact(context.resources.configuration)

    override fun onConfigurationChanged(newConfig: Configuration) {
        val now = isCompact(newConfig)
        if (now != compact) {
            compact = now
            onChange(now)
        }
    }

    override fun onLowMemory() {
    }

    fun stop() {
        context.unregisterComponentCallbacks(this)
    }

    companion object {
        @JvmStatic
        fun watchCompactState(context: Context, onChange: (Boolean) -> kotlin.Unit): ContextWatcher {
            val watcher = ContextWatcher(context.applicationContext ?: context, onChange)
            watcher.context.registerComponentCallbacks(watcher)
            return watcher
        }

        @JvmStatic
        fun isCompact(config: Configuration) = config.screenWidthDp < 600
    }
}
