/*
 * Opens the Meizu app-security screen for the calling app's package and detects Meizu or Flyme
 * devices. start and launchDirect send the same action with a packageName extra and await a result
 * under the caller request code. Only start adds the DEFAULT category.
 */
package galbetor

import app.arch.permissions.ActivityStarter
import android.content.Intent
import android.text.TextUtils
import java.util.Locale

object MeizuSecurityLauncher : StartableAction()
{
    override fun start(activity: ActivityStarter, caller: Int)
    {
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.putExtra("packageName", activity.packageName)
        activity.startActivityForResult(intent, caller)
    }

    fun launchDirect(activity: ActivityStarter, caller: Int)
    {
        // Throws if packageName is null, whereas start passes a null name into the extra.
        val packageName = activity.packageName!!
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.putExtra("packageName", packageName)
        activity.startActivityForResult(intent, caller)
    }

    fun isFlymeDevice(): Boolean
    {
        // This match is case-sensitive, so only an upper-case "MEIZU" manufacturer string succeeds
        // here.
        if (DeviceUtils2.getManufacturer().contains("MEIZU"))
        {
            return true
        }

        val rom = DeviceUtils2.getSystemProperty("ro.build.display.id")

        // The ROM id is lower-cased first, so "Flyme" or "FLYME" both match.
        if (!TextUtils.isEmpty(rom) && rom!!.lowercase(Locale.getDefault()).contains("flyme"))
        {
            return true
        }

        return false
    }
}
