package galbetor

import com.calculator.velrevel.R
import com.calculator.velrevel.VelreVelApplication
import com.ixrazo.launcher.LauncherUtils

/**
 * Label of the app's launcher shortcut in a chosen language, for the launcher to rename the
 * shortcut when the user switches language.
 */
object ShortcutLabels {

    /** The app name as the resources of [language] give it; an empty tag gives the current one. */
    fun getLabel(language: String): String {
        val context = VelreVelApplication.getContext()
        return (LauncherUtils.wrapContext(context, language) ?: context).getString(R.string.app_name)
    }
}
