/*
 * Opens one vendor's permission activity by explicit component, passing the caller's package name
 * as an extra, and detects that vendor by a case-sensitive substring match on the manufacturer.
 */
package arch.talent.permissions

import android.content.ComponentName
import android.content.Intent
import app.arch.permissions.ActivityStarter

object SonyCtaStarter : VendorPermissionPage() {

    override fun start(starter: ActivityStarter, requestCode: Int) {
        val intent = Intent()
        intent.putExtra("packageName", starter.packageName)
        intent.component = ComponentName("com.sonymobile.cta",
                "com.sonymobile.cta.SomcCTAMainActivity")
        starter.startActivityForResult(intent, requestCode)
    }

    fun isSonyDevice(): Boolean = PermissionUtils.getManufacturer().contains("SONY")
}
