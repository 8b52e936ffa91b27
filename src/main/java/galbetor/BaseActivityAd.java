/*
 * Base for an ad request bound to an activity, holding ad type, placement id and name, a listener
 * and a hashed unique id. The activity is held weakly; when it has been collected, getActivity
 * falls back to the activity currently tracked by ActivityLifeAware. The context always comes from
 * GlobalConfig and never from the activity. getTitleSource exposes the unique id, and
 * getPlacementId exposes the placement name.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.tools.MD5Util;
import com.lanbelor.ads.utils.ActivityLifeAware;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class BaseActivityAd extends LiveViewModel {
    protected AdCacheConfig config;
    protected final SessionEventListener listener;
    protected final int adType;
    protected final String placementId;
    protected final String placementName;
    protected int[] sizes;
    protected final String uniqueId;
    /**
     * The weak reference lets the activity be collected while this ad object still exists.
     */
    protected WeakReference activityRef;

    public int getAdType() {
        return this.adType;
    }

    @Override
    public final String getTitleSource() {
        return uniqueId;
    }

    @Override
    public String getPlacementId() {
        // The raw placement id is available through getPlacementId2 instead.
        return this.placementName;
    }

    public SessionEventListener getListener() {
        return this.listener;
    }

    public BaseActivityAd(Activity activity, int adType, String placementId, String placementName, SessionEventListener listener) {
        this.activityRef = new WeakReference(activity);
        this.adType = adType;
        this.placementId = placementId;
        this.placementName = placementName;
        this.listener = listener;
        // The type name, current time, a random UUID, the device id and a counter are joined with
        // underscores and MD5-hashed, so two instances made in the same millisecond still get
        // different ids in practice. getContext is final and reads GlobalConfig, so calling it
        // from the constructor needs no field of this object.
        this.uniqueId = MD5Util.MD5(AdTypeNames.getTypeName(adType) + "_" +
                System.currentTimeMillis() + "_" +
                UUID.randomUUID().toString() + "_" +
                DeviceIdentifiers.getDeviceId(getContext()) + "_" +
                AppUtils.nextId());
    }

    public String getPlacementId2() {
        return placementId;
    }

    /**
     * Get AppContext from GlobalConfig
     * @return AppContext
     */
    @Override
    public final Context getContext() {
        return GlobalConfig.getInstance().getGlobalContext();
    }

    public AdCacheConfig getConfig() {
        return this.config;
    }

    public final Activity getActivity() {
        if (this.activityRef.get() != null) {
            return (Activity)this.activityRef.get();
        }
        // Fallback when the weak reference has been cleared.
        return ActivityLifeAware.INSTANCE.getCurrentActivity();
    }

    public int getBannerSize() {
        // Default of 0, which subclasses can override.
        return 0;
    }
}
