/*
 * Registers the platform named Mintegral with id 50048 and reads its minimum version from
 * meta-data through AdHelper2; initialization reports success without using the context or key.
 */
package com.lanbelor.ads.mintegral;

import galbetor.AdConfig;
import galbetor.AdManager;
import galbetor.ParallelAd;

import android.content.Context;

import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.utils.AdHelper2;

public class MintegralAdPlatformCreator extends AbstractAdPlatformCreator {
    @Override
    public String getName() {
        return "Mintegral";
    }

    @Override
    protected ParallelAd createAdapter(AdManager adRequestChain, AdConfig adConfig) {
        return null;
    }

    @Override
    public int getPlatformId() {
        return 50048;
    }

    @Override
    public int getMinSdkVersion() {
        return AdHelper2.getMetaDataInt("LIB_AD_MINTEGRAL_VERSION_CODE");
    }

    @Override
    protected void doInit(Context context, String s) {
        // Success is reported straight away, with no SDK call, so the platform counts as
        // initialized as soon as doInit runs.
        notifyInitSuccess();
    }
}
