/*
 * Starts the CTA activity of the com.sonymobile.cta package for a result, passing the starter's
 * package name as an extra; isSonyDevice tests the manufacturer prefix.
 */
package galbetor

import app.arch.permissions.ActivityStarter
import android.content.ComponentName
import android.content.Intent

// Opens Sony's CTA screen for the starter's package.
internal object SonyCtaStarter : StartableAction() {

    fun isSonyDevice(): Boolean {
        // The match is case-sensitive, so "Sony" or "sony" would not count.
        return DeviceUtils2.getManufacturer().startsWith("SONY")
    }

    override fun start(starter: ActivityStarter, requestCode: Int) {
        val intent = Intent()
        intent.putExtra("packageName", starter.packageName)
        intent.component = ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity")
        starter.startActivityForResult(intent, requestCode)
    }
}
