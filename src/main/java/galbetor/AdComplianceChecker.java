/*
 * Reads a bit mask of compliance flags from an activity's launch intent and reports ad block
 * events to analytics. hasFlag builds on getAdFlags, which logs each mask it reads; the static
 * reportBlock gathers block type, current page, scene, placement id and whether interception is
 * enabled into one event.
 */
package galbetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.utils.ActivityLifeAware;

public class AdComplianceChecker implements AdCompliance {

    private void logFlags(String str, @NonNull Activity activity, int i) {
        AdLogger.info(String.format("%s:%s=>%s,0b%s", "LibAdCompliance", str, activity.getClass().getSimpleName(), Integer.toBinaryString(i)));
    }

    public static void reportBlock(@NonNull AdControllerBase adControllerBase, int blockType) {
        Bundle bundle = new Bundle();
        bundle.putString("block_type", String.valueOf(blockType));
        Activity currentActivity = ActivityLifeAware.INSTANCE.getCurrentActivity();
        // The page entry is left out when no activity is current.
        if (currentActivity != null) {
            bundle.putString("page", currentActivity.getClass().getSimpleName());
        }
        bundle.putString("scene", adControllerBase.getAdConfig().getScene().getName());
        bundle.putString("p_id", adControllerBase.getPlacementId());
        bundle.putString("enable_block", String.valueOf(AmberAdSdkImpl.getInnerInstance().isAdComplianceInterceptEnabled()));
        AdEventTracker.logEventFull("lib_ad_check_compliance", bundle, 4, false);
    }

    public boolean hasFlag(@NonNull Activity activity, int flag) {
        // Every bit of flag must be set: mask 0b110 with flag 0b010 gives true, with flag 0b011
        // false.
        return (getAdFlags(activity) & flag) == flag;
    }

    public int getAdFlags(@NonNull Activity activity) {
        int i;
        // A missing intent or extra yields 0, so no flag is set.
        Intent intent = activity.getIntent();
        if (intent != null) {
            i = intent.getIntExtra("lib_ad_compliance_flags", 0);
        } else {
            i = 0;
        }
        logFlags("getAdFlags", activity, i);
        return i;
    }
}
