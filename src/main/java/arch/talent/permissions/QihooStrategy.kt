/*
 * Opens permission screens on devices whose manufacturer string contains either of two tokens.
 * start launches the vendor security app's entry activity. launchOverlaySettings tries the system
 * overlay settings activity first, then that entry activity, checking each with canResolveIntent
 * before starting it.
 */
package arch.talent.permissions

import android.content.ComponentName
import android.content.Intent
import app.arch.permissions.PermissionHost

internal object QihooStrategy : VendorPermissionPage() {

	override fun start(starter: PermissionHost, flags: Int) {
		val intent = Intent(Intent.ACTION_MAIN).apply {
			putExtra("packageName", starter.packageName)
			component = ComponentName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity")
		}
		starter.startActivityForResult2(intent, flags)
	}

	fun launchOverlaySettings(starter: PermissionHost, flags: Int) {
		val intent = Intent().apply {
			setClassName("com.android.settings", "com.android.settings.Settings\$OverlaySettingsActivity")
		}

		val context = starter.context!!
		// Only the class name changes between attempts; when neither resolves,
		// UnsupportedOperationException is thrown and no activity starts.
		if (PermissionUtils.canResolveIntent(intent, context)) {
			starter.startActivityForResult2(intent, flags)
		} else {
			intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity")
			if (PermissionUtils.canResolveIntent(intent, context)) {
				starter.startActivityForResult2(intent, flags)
			} else {
				throw UnsupportedOperationException("not find match intent")
			}
		}
	}

	fun isQihooDevice(): Boolean =
		PermissionUtils.getManufacturer().contains("QiKU") || PermissionUtils.getManufacturer().contains("360")
}
