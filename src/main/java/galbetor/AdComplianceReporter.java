package galbetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.utils.ActivityLifeAware;

public class AdComplianceReporter implements Marker4 {
    private void logFlagCheck(String str, Activity activity, int i) {
        String simpleName = activity.getClass().getSimpleName();
        // For example, i=5 logs "LibAdCompliance:getAdFlags=>MainActivity,0b101".
        AdLog.info(String.format("%s:%s=>%s,0b%s", "LibAdCompliance", str, simpleName, Integer.toBinaryString(i)));
    }

    /**
     * The block type is sent as a decimal string, and "page" is omitted when there is no top
     * activity.
     */
    public static void reportBlock(AdInstance adInstance, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("block_type", String.valueOf(i));
        Activity topActivity = ActivityLifeAware.INSTANCE.getCurrentActivity();
        if (topActivity != null) {
            bundle.putString("page", topActivity.getClass().getSimpleName());
        }
        bundle.putString("scene", adInstance.getAdTitle());
        bundle.putString("p_id", adInstance.getAdUrl());
        bundle.putString("enable_block", String.valueOf(AmberAdSdkImpl.getInnerInstance().isAdComplianceInterceptEnabled()));
        AdEventTracker.logEventFull("lib_ad_check_compliance", bundle, 4, false);
    }

    public boolean hasFlag(Activity activity, int i) {
        // Every bit of i must be set: with flags 0b110, i=0b010 is true and i=0b011 is false. i=0
        // is always true.
        return (getAdFlags(activity) & i) == i;
    }

    public int getAdFlags(Activity activity) {
        Intent intent = activity.getIntent();
        // A missing intent or extra counts as 0, meaning no flags.
        int intExtra = intent != null ? intent.getIntExtra("lib_ad_compliance_flags", 0) : 0;
        logFlagCheck("getAdFlags", activity, intExtra);
        return intExtra;
    }
}
