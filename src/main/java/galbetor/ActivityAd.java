/*
 * Base for an ad tied to one activity. It keeps the ad type, key, unit id and callback it was
 * built with, and makes a per-instance id that getTitle returns, while getUrl returns the unit id.
 * The activity is held weakly, with the currently tracked activity as the fallback. The context
 * always comes from the global config.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.tools.MD5Util;
import com.lanbelor.ads.utils.ActivityLifeAware;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class ActivityAd extends DestroyableLiveAd {
    protected final int adType;
    @NonNull
    protected final String adUnitId;
    @NonNull
    protected final AdCallback3 listener;
    @NonNull
    protected final String instanceId;
    @NonNull
    protected final String adKey;

    @Nullable
    protected AdRequestBase currentAd;
    @Nullable
    protected int[] pageIndexes;
    @NonNull
    protected WeakReference<Activity> activityRef;

    public ActivityAd(@NonNull Activity activity, int adType, @NonNull String key, @NonNull String adUnitId, @NonNull AdCallback3 listener) {
        // A weak reference lets the activity be garbage-collected while this ad still exists;
        // getActivity then falls back to the tracked activity.
        activityRef = new WeakReference<>(activity);
        this.adType = adType;
        this.adKey = key;
        this.adUnitId = adUnitId;
        this.listener = listener;
        // MD5 digest of the type name, current time, a random UUID, the device id and the next
        // counter value, so two ads built in the same millisecond still get different ids.
        // getContext can run this early because it reads only the global config.
        this.instanceId = MD5Util.MD5(AdTypeNames.getTypeName(adType)
                + "_" + System.currentTimeMillis()
                + "_" + UUID.randomUUID().toString()
                + "_" + DeviceIdentifiers.getDeviceId(getContext())
                + "_" + AppMetaUtils.nextId());
    }

    public int getAdType() {
        return adType;
    }

    @NonNull
    @Override
    public final String getTitle() {
        return instanceId;
    }

    @NonNull
    @Override
    public String getUrl() {
        return adUnitId;
    }

    @NonNull
    public AdCallback3 getListener() {
        return listener;
    }

    @NonNull
    public String getAdKey() {
        return adKey;
    }

    /**
     * Zero unless a subclass overrides it; AdLoaderConfig copies this value into its timeout
     * field.
     */
    public int getTimeout() {
        return 0;
    }

    @Override
    @Nullable
    public final Activity getActivity() {
        if (activityRef.get() != null)
            return activityRef.get();
        return ActivityLifeAware.INSTANCE.getCurrentActivity();
    }

    @Override
    @NonNull
    public final Context getContext() {
        return GlobalConfig.getInstance().getGlobalContext();
    }

    @Override
    @Nullable
    public AdRequestBase getPendingItem() {
        return currentAd;
    }
}
