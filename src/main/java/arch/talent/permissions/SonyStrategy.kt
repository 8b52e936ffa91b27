/*
 * Opens the vendor permission app's main activity with the host package as an extra, and detects
 * the vendor by an uppercase token in the manufacturer string.
 */
package arch.talent.permissions

import android.content.ComponentName
import android.content.Intent
import app.arch.permissions.PermissionHost

internal object SonyStrategy : VendorPermissionPage() {

	override fun start(starter: PermissionHost, flags: Int) {
		val intent = Intent().apply {
			putExtra("packageName", starter.packageName)
			component = ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity")
		}
		starter.startActivityForResult2(intent, flags)
	}

	fun isSonyDevice(): Boolean = PermissionUtils.getManufacturer().contains("SONY")
}
