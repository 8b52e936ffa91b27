package galbetor;

import android.content.ComponentName;
import android.content.Intent;

public final class CtaLauncher extends ActivityStarter {
    public static final CtaLauncher INSTANCE = new CtaLauncher();

    private CtaLauncher() {
    }

    /**
     * Compares the upper-cased manufacturer name against a fixed vendor string using
     * OooOOO.Oooo000.
     */
    public boolean isSonyDevice() {
        return kotlin.text.OooOOO.Oooo000(DeviceRomUtils.getManufacturerUpper(), "SONY", false, 2, null);
    }

    @Override
    public void start(PermissionAwareActivity starter, int requestCode) {
        Intrinsics.checkParameterIsNotNull(starter, "starter");
        // Targets a fixed vendor activity by explicit component and passes the caller's package
        // name as the "packageName" extra.
        Intent intent = new Intent();
        intent.putExtra("packageName", starter.getPackageName());
        intent.setComponent(new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity"));
        starter.startActivityForRequest(intent, requestCode);
    }
}
