/*
 * Singleton ActivityStarter that opens one fixed vendor activity. It passes the starter's package
 * name as the "packageName" extra and forwards the request code, so the result returns through the
 * starter.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.ComponentName;
import android.content.Intent;

public final class CtaLauncher extends ActivityStarter {
    public static final CtaLauncher INSTANCE = new CtaLauncher();

    private CtaLauncher() {
    }

    /**
     * Checks whether the upper-cased manufacturer name contains a fixed vendor string.
     */
    public boolean isSonyDevice() {
        // The false argument makes the match case-sensitive, so it relies on the manufacturer
        // string already being upper case.
        return StringsKt.contains(DeviceRomUtils.getManufacturerUpper(), "SONY", false);
    }

    @Override
    public void start(PermissionAwareActivity starter, int requestCode) {
        Intrinsics.checkParameterIsNotNull(starter, "starter");
        Intent intent = new Intent();
        intent.putExtra("packageName", starter.getPackageName());
        intent.setComponent(new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity"));
        starter.startActivityForRequest(intent, requestCode);
    }
}
