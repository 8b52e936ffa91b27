/*
 * Detects MIUI devices and opens a permission screen for this app. isMiui checks the manufacturer
 * and the MIUI version property, and launchPermissionEditor picks the screen by the ROM
 * sub-version from DeviceRomUtils. start opens the general app settings instead. INSTANCE is the
 * only instance, because the constructor is private.
 */
package galbetor;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

// 该类用于打开miui的权限设置界面

public final class MiuiPermissionHelper extends ActivityStarter {
    public static final MiuiPermissionHelper INSTANCE = new MiuiPermissionHelper();

    private MiuiPermissionHelper() {
    }

    public boolean isMiui() {
        // The match is case-sensitive against the upper-cased manufacturer; failing that, any
        // non-empty MIUI version property counts.
        if (StringsKt.contains(DeviceRomUtils.getManufacturerUpper(), "XIAOMI", false)) {
            return true;
        }
        return !TextUtils.isEmpty(DeviceRomUtils.getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Returns "-1" when the property is missing or substring throws; for example, "V12" becomes
     * "12".
     */
    public String getMiuiVersionName() {
        String miuiUiVersionName = DeviceRomUtils.getSystemProperty("ro.miui.ui.version.name");
        if (miuiUiVersionName == null)
            return Integer.toString(-1);

        try {
            // Drop the first character of the version name.
            return miuiUiVersionName.substring(1);
        } catch (Throwable t) {
            return Integer.toString(-1);
        }
    }

    @Override
    public void start(PermissionAwareActivity starter, int requestCode) {
        DeviceRomUtils.openAppSettings(starter, requestCode);
    }

    private final void startMiuiPermissionEditor(PermissionAwareActivity starter, int requestCode) {
        // Sub-version 8 and up use PermissionsEditorActivity, and lower ones use
        // AppPermissionsEditorActivity; both pass this package name in extra_pkgname.
        if (DeviceRomUtils.getRomSubVersionCode() >= 8) {
            Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
            i.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            i.putExtra("extra_pkgname", starter.getPackageName());
            starter.startActivityForRequest(i, requestCode);
        } else {
            Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
            i.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            i.putExtra("extra_pkgname", starter.getPackageName());
            starter.startActivityForRequest(i, 0);
        }
    }

    /**
     * Opens the system app details page for this app through a package: URI.
     */
    private final void startAppDetails(PermissionAwareActivity starter, Context context, int requestCode) {
        Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        i.setData(uri);
        starter.startActivityForRequest(i, requestCode);
    }

    /**
     * Version 5 gets app details, 6 and 7 get the older editor, and 8 or more get the newer editor
     * with a fallback. Anything else throws UnsupportedOperationException, and a null context
     * throws NullPointerException before any of this.
     */
    public void launchPermissionEditor(PermissionAwareActivity starter, int requestCode) {
        int miuiVersionCode = DeviceRomUtils.getRomSubVersionCode();
        Context context = starter.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        switch (miuiVersionCode) {
            case 5:
                startAppDetails(starter, context, requestCode);
                return;
            case 6:
            case 7:
                startMiuiPermissionEditor(starter, requestCode);
                return;
            default:
                if (miuiVersionCode < 8) {
                    throw new UnsupportedOperationException();
                }

                try {
                    startMiuiPermissionEditor(starter, requestCode);
                } catch (Throwable t) {
                    Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    localIntent.setPackage("com.miui.securitycenter");
                    localIntent.putExtra("extra_pkgname", context.getPackageName());
                    starter.startActivityForRequest(localIntent, requestCode);
                }

        }

    }
}
