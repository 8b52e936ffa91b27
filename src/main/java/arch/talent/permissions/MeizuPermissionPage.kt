/*
 * Opens the Meizu security app screen for this app through an implicit action. It recognises Meizu
 * devices by manufacturer, or by a Flyme marker in the build display id.
 */
package arch.talent.permissions

import android.content.Intent
import android.text.TextUtils
import app.arch.permissions.PermissionHost
import java.util.Locale

object MeizuPermissionPage : VendorPermissionPage() {
    /**
     * The default category lets the implicit intent match activities that require it.
     */
    override fun start(starter: PermissionHost, requestCode: Int) {
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra("packageName", starter.packageName)
        starter.startActivityForResult2(intent, requestCode)
    }

    fun startAppSecurity(starter: PermissionHost, requestCode: Int) {
        // Unlike start, this method fails fast when there is no package name, and it adds no
        // default category.
        val packageName = starter.packageName ?: throw NullPointerException()
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.putExtra("packageName", packageName)
        starter.startActivityForResult2(intent, requestCode)
    }

    val isMeizuDevice: Boolean
        get() {
            // The manufacturer is checked first, so the shell property read runs only on devices
            // that are not reported as Meizu.
            if (PermissionUtils.getManufacturer().contains("MEIZU")) return true
            val meizuFlymeOSFlag = PermissionUtils.getProperty("ro.build.display.id")
            if (TextUtils.isEmpty(meizuFlymeOSFlag)) {
                return false
            }
            // isEmpty has already handled null, so this line exists only to let Kotlin smart-cast
            // the value to non-null.
            if (meizuFlymeOSFlag == null) throw NullPointerException()
            return meizuFlymeOSFlag.lowercase(Locale.getDefault()).contains("flyme")
        }
}
