package com.renrafen.lib.appusage;

import android.content.Context;

import androidx.annotation.Keep;

import com.renrafen.lib.protocol.impl.ImplUtil;

/**
 * App usage statistics: install, use and active days, opens, ad shows/clicks and their value, the
 * install referrer; with listeners for their changes. The instance is AppUseInfoImpl.
 */
@Keep
public abstract class AppUseInfo {
    protected Context mApplicationContext;
    protected AdCallBack mAdCallback;
    protected UseCallback mUseCallback;

    private static volatile boolean sInitialized;

    /** The instance; its onInit runs once, on the first call. */
    public static AppUseInfo getInstance() {
        AppUseInfo info = ImplUtil.getInstance(AppUseInfo.class);
        if (info != null && !sInitialized) {
            synchronized (AppUseInfo.class) {
                if (!sInitialized) {
                    sInitialized = true;
                    info.onInit();
                }
            }
        }
        return info;
    }

    /** Registers receivers and starts the referrer lookup. */
    protected abstract void onInit();

    public void setAdCallBack(AdCallBack callBack) {
        mAdCallback = callBack;
    }

    public void setUseCallback(UseCallback callback) {
        mUseCallback = callback;
    }

    public abstract void addAdClickCount(int value);

    public abstract void addAdShowCount(int value);

    public abstract void addHighLtvCallback(long installDay, long adShowCount, long adClickCount, AdHighLtvCallBack adHighLtvCallBack);

    public abstract void addOpenCount();

    public abstract void addUseDay();

    public abstract long getActiveDayCount();

    public abstract long getActiveLifeCount();

    public abstract long getActiveTodayCount();

    public abstract double getAdAllLtv();

    public abstract long getAdClickCount();

    public abstract double getAdClickLtv();

    public abstract long getAdShowCount();

    public abstract double getAdShowLtv();

    public abstract long getAliveDayCount();

    public abstract long getDefaultZoneOffset();

    public abstract long getHistoryMaxContinuousUseDayCount();

    public abstract long getHistoryMaxContinuousUseDayStartTime();

    public abstract long getInstallDayCount();

    public abstract long getInstallTime();

    public abstract long getNowMaxContinuousUseDayCount();

    public abstract long getNowMaxContinuousUseDayStartTime();

    public abstract int getOpenCount();

    public abstract String getReferrer();

    public abstract long getUpdateTime();

    public abstract int getUpdateVersion();

    public abstract long getUseDayCount();

    public abstract int getVersionCode();

    public abstract String getVersionName();

    public abstract boolean hasUpdate(Context context);

    public abstract boolean isWorking(String... tag);

    public abstract boolean needStatisticalDay();

    abstract void notifyReferrer(String referrer);

    public abstract void registerActiveDayChange(ActiveDayChangeListener activeDayChangeListener);

    public abstract void registerAliveDayChange(AliveDayChangeListener aliveDayChangeListener);

    public abstract void registerReferrer(ReferrerListener referrerListener);

    public abstract void sendDeepLink();

    public abstract void sendReferrer();

    public abstract void setActiveReportController(int[] ints);

    public abstract void setActiveReportLtv(String ltv);

    public abstract void setDefaultZoneOffset(long zoneOffset);

    public abstract void startWork(String... tags);

    public abstract void stopWork(String... tags);

    public abstract void unregisterActiveDayChange(ActiveDayChangeListener activeDayChangeListener);

    public abstract void unregisterAliveDayChange(AliveDayChangeListener aliveDayChangeListener);

    public abstract void unregisterReferrer(ReferrerListener referrerListener);

    public interface AdCallBack {
        void onAdAllLtvChange(Context context, int oldLtv, int newLtv);

        void onAdClickCountChange(Context context, long oldCount, long newCount);

        void onAdClickLtvChange(Context context, int oldLtv, int newLtv);

        void onAdShowCountChange(Context context, long oldCount, long newCount);

        void onAdShowLtvChange(Context context, int oldLtv, int newLtv);
    }

    public interface UseCallback {
        void onHistoryMaxContinuousUseDayCountChange(Context context, long oldDayCount, long newDayCount);

        void onInstallDayCountChange(Context context, long oldDayCount, long newDayCount);

        void onNowMaxContinuousUseDayCountChange(Context context, long oldDayCount, long newDayCount);

        void onUseDayCountChange(Context context, long oldDayCount, long newDayCount);
    }

    /** Told when the active-day counts change: onChange(tag, old/new use days, life and today counts...). */
    public interface ActiveDayChangeListener extends FunctionRecord.OnFunctionRecordChange {
    }

    public interface AliveDayChangeListener {
        void onAliveDayChange(long count);
    }

    public interface ReferrerListener {
        void onReferrer(String referrer);
    }

    public interface AdHighLtvCallBack {
        void onHighLtvAccomplish(long installDayCount, long targetInstallDayCount, long adShowCount,
                                 long targetAdShowCount, long adClickCount, long targetAdClickCount);
    }
}
