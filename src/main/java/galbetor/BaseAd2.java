/*
 * Holds the context, app id and placement id given at construction and serves them through final
 * getters, so subclasses of this Ad base cannot change them.
 */
package galbetor;

import android.content.Context;

import com.lanbelor.ads.avazusdk.base.Ad;

/**
 * Base ad holding the app id and placement id.
 */
public abstract class BaseAd2 implements Ad {

    /** 广告中心 appId. */
    private final String mAppId;

    /** 广告中心 placementId. */
    private final String mPlacementId;

    /** Context. */
    private Context mAppContext;

    /**
     * The context is stored as passed in.
     */
    public BaseAd2(Context context, String appId, String placementId) {
        this.mAppContext = context;
        this.mAppId = appId;
        this.mPlacementId = placementId;
    }

    @Override
    public final String getAppId() {
        return mAppId;
    }

    public final Context getContext() {
        return mAppContext;
    }

    @Override
    public final String getPlacementId() {
        return mPlacementId;
    }

}
