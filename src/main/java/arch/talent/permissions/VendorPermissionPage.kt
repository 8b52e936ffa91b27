/*
 * Opens this app's system app-details settings screen by default. Vendor subclasses override start
 * to target their own pages.
 */
package arch.talent.permissions

import app.arch.permissions.PermissionHost

open class VendorPermissionPage {

    open fun start(starter: PermissionHost, requestCode: Int) {
        PermissionUtils.openAppSettings(starter, requestCode)
    }
}
