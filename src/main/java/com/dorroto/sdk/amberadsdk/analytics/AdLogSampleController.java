/*
 * Decides once per install whether this user falls in a roughly one-in-ten sample. The choice is
 * stored in AdPreferences, so every later launch gets the same answer.
 */
package com.dorroto.sdk.amberadsdk.analytics;

import android.content.Context;

import com.renrafen.lib.config.GlobalConfig;
import galbetor.AdPreferences;

import java.util.Random;

public class AdLogSampleController {
    
    private final static AdLogSampleController sInstance = new AdLogSampleController();
    
    private boolean isSampleHit;
    
    
    private AdLogSampleController() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        int resultFlag = AdPreferences.getAdLogSampleFlag(context);
        if (resultFlag == -1) { // 还没有标记是否是抽样用户,标记并进行抽样, 十分之一的概率为抽样用户
            Random random = new Random();
            // nextInt(10) == 0 has a 1 in 10 chance. The stored value is 0 for a hit and 1 for a
            // miss.
            isSampleHit = random.nextInt(10) == 0;
            AdPreferences.setAdLogSampleFlag(context , isSampleHit ? 0 : 1);
        } else { // 已经标记过, 0 为抽样用户
            // Any stored value other than -1 or 0 also counts as not sampled.
            isSampleHit = resultFlag == 0;
        }
    }

    public static AdLogSampleController getInstance() {
        return sInstance;
    }

    public boolean isSampleHit() {
        return isSampleHit;
    }
}
