/*
 * Singleton ActivityStarter that opens permission-related screens through explicit intents. start
 * always targets one fixed activity in another package and passes this app's package name as an
 * extra. launchOverlaySettings tries the system overlay settings screen first, falls back to that
 * same fixed activity, and throws when neither can be resolved. isQihooDevice decides from the
 * upper-cased manufacturer string.
 */
package galbetor;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class QihooCheck extends ActivityStarter {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final QihooCheck INSTANCE = new QihooCheck();

    private QihooCheck() {
    }

    @Override
    public void start(PermissionAwareActivity starter, int requestCode) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.putExtra("packageName", starter.getPackageName());
        intent.setComponent(new ComponentName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity"));
        starter.startActivityForRequest(intent, requestCode);
    }

    public void launchOverlaySettings(PermissionAwareActivity starter, int requestCode) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        Context context = starter.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        // Each candidate component is checked with canHandleIntent before it is launched, so an
        // intent is only started once a match was found.
        if (DeviceRomUtils.canHandleIntent(intent, context)) {
            starter.startActivityForRequest(intent, requestCode);
        } else {
            // setClassName replaces the component on the same intent object, so the fallback
            // carries nothing of the settings target.
            intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
            if (DeviceRomUtils.canHandleIntent(intent, context)) {
                starter.startActivityForRequest(intent, requestCode);
            } else {
                // Callers must handle this exception on devices where neither activity exists.
                throw new UnsupportedOperationException("not find match intent");
            }
        }
    }

    public boolean isQihooDevice() {
        // Returns true when the manufacturer string passes the check against either "QiKU" or
        // "360".
        return StringsKt.contains(DeviceRomUtils.getManufacturerUpper(), "QiKU", false)
                || StringsKt.contains(DeviceRomUtils.getManufacturerUpper(), "360", false);
    }
}
