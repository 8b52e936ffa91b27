/*
 * Opens a vendor permission screen for the current app, choosing by the ROM version from
 * PermissionUtils among the system app-details page and two permission-editor activities. start
 * just delegates to PermissionUtils.openAppSettings. launch2 picks a page per version and, for
 * version 8 and up, falls back to a package-only intent if the explicit editor activity fails. The
 * detection helpers read the manufacturer string and a system property.
 */
package arch.talent.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import app.arch.permissions.PermissionHost

internal object MiuiStrategy : VendorPermissionPage() {

	/**
	 * Builds a package: URI from the calling context so the settings app opens this app's detail
	 * page.
	 */
	private fun launchAppDetails(starter: PermissionHost, context: Context, flags: Int) {
		var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		val uri = Uri.fromParts("package", context.packageName, null)
		intent = intent.setData(uri)
		starter.startActivityForResult2(intent, flags)
	}

	private fun launchPermissionEditor(starter: PermissionHost, flags: Int) {
		// Version 8 and up target PermissionsEditorActivity, and lower versions target
		// AppPermissionsEditorActivity; both pass the host's package name as extra_pkgname.
		if (PermissionUtils.getRomVersion() >= 8) {
			Intent("miui.intent.action.APP_PERM_EDITOR").apply {
				setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
				putExtra("extra_pkgname", starter.packageName)
				starter.startActivityForResult2(this, flags)
			}
		} else {
			Intent("miui.intent.action.APP_PERM_EDITOR").apply {
				setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
				putExtra("extra_pkgname", starter.packageName)
				starter.startActivityForResult2(this, 0)
			}
		}
	}

	override fun start(starter: PermissionHost, flags: Int) {
		PermissionUtils.openAppSettings(starter, flags)
	}

	fun getMiuiVersion(): String? {
		return try {
			// Drops the first character, so a value of "V12" yields "12"; a missing property
			// throws on !!, is caught, and the elvis turns the null into "-1", so callers get "-1"
			// rather than null.
			PermissionUtils.getProperty("ro.miui.ui.version.name")!!.substring(1)
		} catch (t: Throwable) {
			null
		} ?: "-1"
	}

	fun isMiui(): Boolean {
		// True when the manufacturer string contains the uppercase token; otherwise true only when
		// the version property is non-empty.
		return if (PermissionUtils.getManufacturer().contains("XIAOMI")) {
			true
		} else !TextUtils.isEmpty(PermissionUtils.getProperty("ro.miui.ui.version.name"))
	}

	internal fun launch2(starter: PermissionHost, flags: Int) {
		val romVersion = PermissionUtils.getRomVersion()
		val context = starter.context!!
		// Version 5 opens app details, 6 and 7 open the editor, and 8 or more tries the editor
		// first; any other value, such as 4 or -1, throws UnsupportedOperationException.
		when (romVersion) {
			5 -> launchAppDetails(starter, context, flags)
			6, 7 -> launchPermissionEditor(starter, flags)
			else -> {
				if (romVersion >= 8) {
					try {
						// If starting the explicit component throws, the catch retries with only
						// the package set and lets the system resolve the action.
						launchPermissionEditor(starter, flags)
					} catch (ignore: Throwable) {
						// default miui permission page.
						Intent("miui.intent.action.APP_PERM_EDITOR").apply {
							setPackage("com.miui.securitycenter")
							putExtra("extra_pkgname", context.packageName)
							starter.startActivityForResult2(this, flags)
						}
					}
				} else {
					throw UnsupportedOperationException()
				}
			}
		}
	}
}
