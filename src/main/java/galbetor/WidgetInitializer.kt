package galbetor

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.renrafen.lib.config.GlobalConfig

/**
 * Asks each home-screen widget provider of the app to redraw its widgets, so that widgets placed
 * before an update or a restart show current content. Runs after GlobalConfig is initialised.
 */
class WidgetInitializer {

    fun refresh() {
        val context = GlobalConfig.getInstance().globalContext
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (provider in manager.getInstalledProvidersForPackage(context.packageName, null)) {
            val ids = manager.getAppWidgetIds(provider.provider)
            if (ids.isEmpty()) continue
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(provider.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
