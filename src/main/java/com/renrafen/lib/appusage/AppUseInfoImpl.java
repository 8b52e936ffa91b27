/*
 * Keeps the app's usage statistics in AppUseInfoDB and turns them into callbacks and analytics
 * events. onInit must run first. It builds the store with this object as its ad and use callback,
 * and creates the main-looper Handler that drives two self-rescheduling timers: install-day
 * rollover and the daily alive event. It also listens for clock changes and referrer broadcasts,
 * and asks the Install Referrer API for the referrer. startWork and stopWork switch the daily
 * alive and active reports on and off. Ad-count and install-day changes are checked against
 * registered high-LTV targets, whose completion is persisted in SharedPreferences.
 */
package com.renrafen.lib.appusage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.config.GlobalLog;
import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways;
import com.renrafen.lib.statistical.facebook.FacebookEvent;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the store's AdCallBack and UseCallback, forwarding each change to mAdCallback or
 * mUseCallback when set. It is also the ActiveDayChangeListener registered while daily_active is
 * on.
 */
@Keep
class AppUseInfoImpl extends AppUseInfo implements AppUseInfo.AdCallBack, AppUseInfo.UseCallback, AppUseInfo.ActiveDayChangeListener {
    private static final String TAG = "AppUseInfoLog";
    /**
     * What codes for the install-day timer and the alive-event timer. Each code is removed before
     * it is sent again, so at most one of each is pending.
     */
    private final int MSG_UPDATE_DAY = 1001;
    private final int MSG_UPDATE_ALIVE_EVENT = 1002;
    /**
     * High-LTV targets not yet reached. Access is guarded by this list's own monitor, not by the
     * instance lock used by the synchronized methods.
     */
    private final List<HighLtv> mHighLtvList = new ArrayList<>();
    private final List<ReferrerListener> mReferrerListeners = new ArrayList<>();
    /**
     * Only notifyAliveDayChange calls these listeners, after each alive event is sent.
     */
    private final List<AliveDayChangeListener> mAliveDayChangeListener = new ArrayList<>();
    private final long ONE_DAY_TIME = TimeUnit.DAYS.toMillis(1);
    /**
     * Event names let through by mEventControllerAlways while either daily report is on.
     */
    private final String SELF_ALIVE_REPORT = "universal_alive";
    private final String SELF_ACTIVE_REPORT = "universal_active";
    /**
     * FunctionRecord key under which each active report is counted; the active-day getters read
     * from it.
     */
    private final String FUNCTION_ACTIVE_KEY = "function_active_key";
    private final String REFERRER = "analysis_referrer";
    private boolean mUseNewStatisticalApi = true;
    @SuppressLint("HandlerLeak")
    private Handler mHandle;
    /**
     * Milliseconds subtracted from UTC day boundaries to place the alive-day boundary. With the
     * default 8 hours a new alive day starts at 16:00 UTC.
     */
    private long mDefaultOffset = 8 * 60 * 60 * 1000;
    /**
     * Use-day counts that each trigger a one-off user_active_<n>days event in onChange. Null or
     * empty turns that event off.
     */
    private int[] mActiveReportDays = new int[]{2, 8, 31};
    private boolean mOpenAliveReport;
    private boolean mOpenActiveReport;
    /**
     * Loaded from the store in onInit and set by the first sendReferrer call, so the referrer
     * event is attempted once.
     */
    private boolean mIsSendReferrer;
    /**
     * Kept only in memory, so the deep-link event is sent at most once per instance.
     */
    private boolean mIsSendDeepLink;
    /**
     * Optional ltv parameter added to each active report when not empty.
     */
    private String mActiveReportLtv;
    private AppUseInfoDB mAppUseInfoDB;
    private InstallReferrerClient mReferrerClient;
    /**
     * Becomes true after notifyReferrer has run, so listeners registered later get the stored
     * referrer replayed.
     */
    private boolean mNeedNotifyAfterListener;
    /**
     * Stops a second Install Referrer connection while one is in progress.
     */
    private boolean mRequestingReferrer;

    public AppUseInfoImpl() {
        // The store and the Handler are not created here. Everything that uses them needs onInit
        // to have run.
        mApplicationContext = GlobalConfig.getInstance().getGlobalContext();
    }

    private void addHighLtv(HighLtv highLtv) {
        synchronized (mHighLtvList) {
            // Duplicates are found through HighLtv.equals, which compares only the three targets.
            // A second callback with the same targets is therefore dropped.
            if (!mHighLtvList.contains(highLtv)) {
                mHighLtvList.add(highLtv);
            }
        }
    }

    /**
     * One controller shared by the alive and the active report; both startWork branches add it and
     * both stopWork branches remove it.
     */
    private EventControllerAlways mEventControllerAlways = new EventControllerAlways(Arrays.asList(SELF_ALIVE_REPORT, SELF_ACTIVE_REPORT));

    /**
     * Returns -1 when an alive event is due. Otherwise it returns the milliseconds until the next
     * boundary, where boundaries fall at k days minus offset. It is due when lastTime is in the
     * future, at least a day old, or before the boundary just passed.
     */
    private long getNextWaitTime(long currentTime, long lastTime, long offset) {
        long result = -1;
        // A clock set backwards (lastTime after currentTime) or a gap of a full day or more falls
        // through to -1.
        if (lastTime <= currentTime && (currentTime - lastTime < ONE_DAY_TIME)) {
            long needWaitTime = 0;
            // needWaitTime counts how many whole UTC days ahead the next boundary lies. With a
            // non-negative offset and a non-negative time, this first test always adds one.
            if ((currentTime % ONE_DAY_TIME) >= -offset) {
                needWaitTime += 1;
            }
            // A time already past the boundary inside its own UTC day needs the following one.
            // With offset 8h, 20:00 UTC is past 16:00, so two days are added.
            if ((currentTime % ONE_DAY_TIME) >= ONE_DAY_TIME - offset) {
                needWaitTime += 1;
            }
            // Offset 8h, current time 10:00 UTC on day k: one day is added, giving day k at 16:00
            // UTC. At 20:00 UTC two are added, giving day k+1 at 16:00.
            long needWaitTimeMillis = (((currentTime / ONE_DAY_TIME) + needWaitTime) * ONE_DAY_TIME) - offset;
            // Last send at 15:00 and now 17:00 UTC on day k: the next boundary is day k+1 at
            // 16:00, which is 25h after the last send. The method returns -1, so the event is
            // sent.
            if ((needWaitTimeMillis - lastTime) > ONE_DAY_TIME) {
                return result;
            }
            long waitMillisTime = needWaitTimeMillis - currentTime;
            return waitMillisTime;
        }
        return result;
    }

    /**
     * Listeners run on the caller's thread while the list lock is held.
     */
    private void notifyAliveDayChange(long count) {
        synchronized (mAliveDayChangeListener) {
            for (AliveDayChangeListener aliveDayChangeListener : mAliveDayChangeListener) {
                aliveDayChangeListener.onAliveDayChange(count);
            }
        }
    }

    /**
     * Reads the three counts once, then fires every target they satisfy.
     */
    private void notifyHighLtv() {
        synchronized (mHighLtvList) {
            Iterator<HighLtv> iterator = mHighLtvList.iterator();
            long installDayCount = getInstallDayCount();
            long adShowCount = getAdShowCount();
            long adClickCount = getAdClickCount();
            while (iterator.hasNext()) {
                HighLtv highLtv = iterator.next();
                // A target leaves the list only when notifyCallback returns true, that is, when
                // its accomplished flag was committed.
                if (highLtv.notifyCallback(installDayCount, adShowCount, adClickCount)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Reports a rise in the install-day count, then arms MSG_UPDATE_DAY for the next install-time
     * anniversary. It runs from onInit, from the timer and on clock changes.
     */
    private synchronized void notifyInstallDayCountChang() {
        // Clears any pending day timer, so calling this from several places still leaves one
        // timer.
        mHandle.removeMessages(MSG_UPDATE_DAY);
        long lastInstallDay = mAppUseInfoDB.getLastInstallDay(mApplicationContext);
        long newInstallDay = mAppUseInfoDB.getInstallDay(mApplicationContext);
        // Only an increase is forwarded. If the clock moves back, the count does not rise and no
        // callback or high-LTV check happens.
        if (newInstallDay > lastInstallDay) {
            mAppUseInfoDB.setLastInstallDay(mApplicationContext, newInstallDay);
            onInstallDayCountChange(mApplicationContext, lastInstallDay, newInstallDay);
        }
        //下一次更新
        long installTime = mAppUseInfoDB.getInstallTime(mApplicationContext);
        long runTime = System.currentTimeMillis() - installTime;
        // Installed at 10:00 and now 15:00: runTime modulo a day is 5h, so the delay is 19h plus
        // 30s. The timer fires at 10:00:30, just after the day count rises.
        long nextRunDelay = AppUseInfoDB.ONE_DAY_MILLIS - ((runTime) % AppUseInfoDB.ONE_DAY_MILLIS) + 30 * 1000;
        mHandle.sendEmptyMessageDelayed(MSG_UPDATE_DAY, nextRunDelay);
    }

    /**
     * Sends the referrer event and marks it sent in the store. Empty input is ignored, which also
     * covers listeners that are told of an empty referrer.
     */
    private synchronized void realSendReferrer(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        final int MAX_STRING_LENGHT = 99;
        int length = referrer.length();
        // Values longer than 99 characters are split into numbered parameters.
        if (length > MAX_STRING_LENGHT) {
            int index = 0;
            // A 250-character referrer gives referrer_0 (characters 0–98), referrer_1 (99–197) and
            // referrer_2 (198–249).
            for (int i = 0; i < length; i = i + MAX_STRING_LENGHT) {
                String key = "referrer_" + index;
                String value = referrer.substring(i, Math.min(i + MAX_STRING_LENGHT, length));
                params.put(key, value);
                index++;
            }
        } else {
            params.put("referrer", referrer);
        }

        // A controller for this event name is added to FirebaseEvent before sending.
        EventControllerAlways eventController = new EventControllerAlways(Collections.singletonList(REFERRER));
        FirebaseEvent.getInstance().addEventController(eventController);
        StatisticalCompatApi.sendEvent(mApplicationContext, false, REFERRER, params);
        mAppUseInfoDB.sendReferrer(mApplicationContext);
    }

    private void removeHighLtv(HighLtv highLtv) {
        synchronized (mHighLtvList) {
            mHighLtvList.remove(highLtv);
        }
    }

    /**
     * Asks the Install Referrer service once. It stores the referrer, marks it requested, and then
     * notifies listeners on the main thread.
     */
    private synchronized void requestReferrerByApi() {
        if (mRequestingReferrer) {
            return;
        }
        mRequestingReferrer = true;
        // Once the store says the referrer was requested, no connection is made.
        if (mAppUseInfoDB.isRequestedReferrer(mApplicationContext)) {
            return;
        }
        mReferrerClient = InstallReferrerClient.newBuilder(mApplicationContext).build();
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            // getInstallReferrer throws RemoteException when the service call
                            // fails. The referrer is then not stored or marked requested.
                            final ReferrerDetails response = mReferrerClient.getInstallReferrer();
                            if (response != null) {
                                final String referrer = response.getInstallReferrer();
                                if (!TextUtils.isEmpty(referrer)) {
                                    mAppUseInfoDB.setReferrer(mApplicationContext, referrer);
                                }
                                // Marked as requested even when the referrer is empty, so later
                                // launches do not ask again.
                                mAppUseInfoDB.requestedReferrer(mApplicationContext);
                                // notifyReferrer is posted to the main-looper Handler instead of
                                // running in this callback.
                                mHandle.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyReferrer(referrer);
                                    }
                                });
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // The connection is ended only on the OK response.
                        mReferrerClient.endConnection();
                        break;
                    default:
                        break;
                }
                // Reset for every response code, so a failed setup can be retried by a later call.
                mRequestingReferrer = false;
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Builds and sends one active report. It is posted from onActivityResumed.
     */
    private Runnable mSendActiveReportRunnable = new Runnable() {
        @Override
        public void run() {
            Map<String, String> map = new HashMap<>();
            // The use is recorded before reading the count, so activedays includes this report.
            FunctionRecord.getInstance().useFunction(FUNCTION_ACTIVE_KEY);
            String activedays = String.valueOf(getActiveDayCount());
            map.put("activedays", activedays);
            if (!TextUtils.isEmpty(mActiveReportLtv)) {
                map.put("ltv", mActiveReportLtv);
            }
            StatisticalCompatApi.sendEvent(mApplicationContext, false, SELF_ACTIVE_REPORT, map);
        }
    };

    /**
     * Sends alive events while one is due, notifying listeners each time. When none is due, it
     * arms MSG_UPDATE_ALIVE_EVENT for the next boundary.
     */
    private synchronized void startSendNewAliveEvent() {
        long currentTime = System.currentTimeMillis();
        long lastGoodDayTime = mAppUseInfoDB.getLastSendAliveTime(mApplicationContext);
        long nextReportTime = getNextWaitTime(currentTime, lastGoodDayTime, mDefaultOffset);
        // A negative wait means a day boundary passed since the last send.
        if (nextReportTime < 0) {
            StatisticalCompatApi.sendEvent(mApplicationContext, false, SELF_ALIVE_REPORT, null);
            mAppUseInfoDB.onSendAlive(mApplicationContext, currentTime, mDefaultOffset);
            notifyAliveDayChange(mAppUseInfoDB.getAliveCount(mApplicationContext));
            // Runs again so the next timer is computed from what onSendAlive stored.
            startSendNewAliveEvent();
        } else {
            mHandle.removeMessages(MSG_UPDATE_ALIVE_EVENT);
            // The timer is armed only while daily_report is on, so stopWork ends the cycle.
            if (isWorking("daily_report")) {
                // The extra 50ms makes the timer fire just past the boundary instead of just
                // before it.
                mHandle.sendEmptyMessageDelayed(MSG_UPDATE_ALIVE_EVENT, nextReportTime + 50);
            }
        }
    }

    @Override
    public synchronized void addAdClickCount(int value) {
        mAppUseInfoDB.addAdClickCount(mApplicationContext, value);
    }

    @Override
    public synchronized void addAdShowCount(int value) {
        mAppUseInfoDB.addAdShowCount(mApplicationContext, value);
    }

    @Override
    public void addHighLtvCallback(long installDay, long adShowCount, long adClickCount, AdHighLtvCallBack adHighLtvCallBack) {
        if (adHighLtvCallBack != null) {
            HighLtv highLtv = new HighLtv(mApplicationContext, installDay, adShowCount, adClickCount, adHighLtvCallBack);
            // Registered only if the target can still be met and was not already reached in an
            // earlier run. Otherwise it is silently skipped.
            if (highLtv.needAddCallback(getInstallDayCount(), getAdShowCount(), getAdClickCount())) {
                addHighLtv(highLtv);
            }
        }
    }

    @Override
    public synchronized void addOpenCount() {
        mAppUseInfoDB.addOpenCount(mApplicationContext);
    }

    @Override
    public synchronized void addUseDay() {
        mAppUseInfoDB.addUseDay(mApplicationContext);
    }

    @Override
    public long getActiveDayCount() {
        return FunctionRecord.getInstance().getUseDay(FUNCTION_ACTIVE_KEY);
    }

    @Override
    public long getActiveLifeCount() {
        return FunctionRecord.getInstance().getLifeUseCount(FUNCTION_ACTIVE_KEY);
    }

    @Override
    public long getActiveTodayCount() {
        return FunctionRecord.getInstance().getTodayUseCount(FUNCTION_ACTIVE_KEY);
    }

    @Override
    public double getAdAllLtv() {
        return mAppUseInfoDB.getAdAllLtv(mApplicationContext);
    }

    @Override
    public synchronized long getAdClickCount() {
        return mAppUseInfoDB.getAdClickCount(mApplicationContext);
    }

    @Override
    public double getAdClickLtv() {
        return mAppUseInfoDB.getAdClickLtv(mApplicationContext);
    }

    @Override
    public synchronized long getAdShowCount() {
        return mAppUseInfoDB.getAdShowCount(mApplicationContext);
    }

    @Override
    public double getAdShowLtv() {
        return mAppUseInfoDB.getAdShowLtv(mApplicationContext);
    }

    @Override
    public long getAliveDayCount() {
        return mAppUseInfoDB.getAliveCount(mApplicationContext);
    }

    @Override
    public long getDefaultZoneOffset() {
        return mDefaultOffset;
    }

    @Override
    public synchronized long getHistoryMaxContinuousUseDayCount() {
        return mAppUseInfoDB.getHistoryMaxContinuousUseDayCount(mApplicationContext);
    }

    @Override
    public long getHistoryMaxContinuousUseDayStartTime() {
        return mAppUseInfoDB.getHistoryMaxContinuousUseDayStartTime(mApplicationContext);
    }

    @Override
    public synchronized long getInstallDayCount() {
        return mAppUseInfoDB.getInstallDay(mApplicationContext);
    }

    @Override
    public synchronized long getInstallTime() {
        return mAppUseInfoDB.getInstallTime(mApplicationContext);
    }

    @Override
    public long getNowMaxContinuousUseDayCount() {
        return mAppUseInfoDB.getNowMaxContinuousUseDayCount(mApplicationContext);
    }

    @Override
    public long getNowMaxContinuousUseDayStartTime() {
        return mAppUseInfoDB.getNowMaxContinuousUseDayStartTime(mApplicationContext);
    }

    @Override
    public synchronized int getOpenCount() {
        return mAppUseInfoDB.getOpenCount(mApplicationContext);
    }

    @Override
    public String getReferrer() {
        return mAppUseInfoDB.getReferrer(mApplicationContext);
    }

    @Override
    public synchronized long getUpdateTime() {
        return mAppUseInfoDB.getUpdateTime(mApplicationContext);
    }

    @Override
    public synchronized int getUpdateVersion() {
        return mAppUseInfoDB.getUpdateVersion(mApplicationContext);
    }

    @Override
    public synchronized long getUseDayCount() {
        return mAppUseInfoDB.getUseDay(mApplicationContext);
    }

    @Override
    public int getVersionCode() {
        return mAppUseInfoDB.getVersionCode(mApplicationContext);
    }

    @Override
    public String getVersionName() {
        return mAppUseInfoDB.getVersionName(mApplicationContext);
    }

    @Override
    public synchronized boolean hasUpdate(Context context) {
        return mAppUseInfoDB.hasUpdate(mApplicationContext);
    }

    @Override
    public synchronized boolean isWorking(String... tag) {
        if (tag == null || tag.length == 0) {
            return false;
        }
        if (TextUtils.equals(tag[0], "daily_report")) {
            return mOpenAliveReport;
        } else if (TextUtils.equals(tag[0], "daily_active")) {
            return mOpenActiveReport;
        }
        return false;
    }

    @Override
    public boolean needStatisticalDay() {
        return mAppUseInfoDB.needStatisticalDay(mApplicationContext);
    }

    @Override
    void notifyReferrer(final String referrer) {
        mAppUseInfoDB.setReferrer(mApplicationContext, referrer);
        synchronized (mReferrerListeners) {
            for (ReferrerListener referrerListener : mReferrerListeners) {
                referrerListener.onReferrer(referrer);
            }
            // Set even when no listener is registered, so later registrations still get the
            // replay.
            mNeedNotifyAfterListener = true;
        }
    }

    @Override
    public void onAdAllLtvChange(Context context, int oldLtv, int newLtv) {
        // The callback field is read once into a local, so the null check and the call see the
        // same object.
        AdCallBack callBack = mAdCallback;
        if (callBack != null) {
            callBack.onAdAllLtvChange(context, oldLtv, newLtv);
        }
    }

    @Override
    public void onAdClickCountChange(Context context, long oldCount, long newCount) {
        AdCallBack callBack = mAdCallback;
        if (callBack != null) {
            callBack.onAdClickCountChange(context, oldCount, newCount);
        }
        // An ad count change can complete a high-LTV target, so the targets are checked again.
        notifyHighLtv();
    }

    @Override
    public void onAdClickLtvChange(Context context, int oldLtv, int newLtv) {
        AdCallBack callBack = mAdCallback;
        if (callBack != null) {
            callBack.onAdClickLtvChange(context, oldLtv, newLtv);
        }
    }

    @Override
    public void onAdShowCountChange(Context context, long oldCount, long newCount) {
        AdCallBack callBack = mAdCallback;
        if (callBack != null) {
            callBack.onAdShowCountChange(context, oldCount, newCount);
        }
        notifyHighLtv();
    }

    @Override
    public void onAdShowLtvChange(Context context, int oldLtv, int newLtv) {
        AdCallBack callBack = mAdCallback;
        if (callBack != null) {
            callBack.onAdShowLtvChange(context, oldLtv, newLtv);
        }
    }

    @Override
    public void onChange(String tag, long oldUseDay, long newUseDay, long lifeCount, long todayCount, long oldContinuousUseDay, long newContinuousUseDay) {
        if (mActiveReportDays == null || mActiveReportDays.length == 0 || oldUseDay == newUseDay) {
            return;
        }
        for (int activeReportDay : mActiveReportDays) {
            if (newUseDay == activeReportDay) {
                // A change from 7 to 8 with the default days {2, 8, 31} sends user_active_8days.
                String realTag = "user_active_" + newUseDay + "days";
                // A controller for just this name is added for the send and removed right after.
                // break stops at the first matching day.
                EventControllerAlways eventControllerAlways = new EventControllerAlways(Collections.singletonList(realTag));
                FirebaseEvent.getInstance().addEventController(eventControllerAlways);
                StatisticalCompatApi.sendEvent(mApplicationContext, false, realTag, null);
                FirebaseEvent.getInstance().removeEventController(eventControllerAlways);
                break;
            }
        }
    }

    @Override
    public void onHistoryMaxContinuousUseDayCountChange(Context context, long oldDayCount, long newDayCount) {
        UseCallback callBack = mUseCallback;
        if (callBack != null) {
            callBack.onHistoryMaxContinuousUseDayCountChange(context, oldDayCount, newDayCount);
        }
    }

    @Override
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    protected void onInit() {
        mAppUseInfoDB = new AppUseInfoDB(mApplicationContext, AppUseInfoImpl.this, AppUseInfoImpl.this);
        mAppUseInfoDB.initInstallTime(mApplicationContext);
        // Syncing the stored last install day to the current count means the first notify call
        // below reports no change; it only arms the timer.
        mAppUseInfoDB.setLastInstallDay(mApplicationContext, mAppUseInfoDB.getInstallDay(mApplicationContext));
        // Both timers run on the main looper. The three synchronized methods they call lock this
        // instance.
        mHandle = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_UPDATE_DAY:
                        notifyInstallDayCountChang();
                        break;
                    case MSG_UPDATE_ALIVE_EVENT:
                        startSendNewAliveEvent();
                        break;
                    default:
                        break;
                }
            }
        };
        // Runs after mHandle exists, because it removes and sends MSG_UPDATE_DAY.
        notifyInstallDayCountChang();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        // A manual clock change moves both the install-day and alive-day boundaries, so both
        // timers are recomputed, the alive one only while alive reporting is on.
        mApplicationContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyInstallDayCountChang();
                //重新校正第二天使用时间
                if (isWorking("daily_report")) {
                    startSendNewAliveEvent();
                }
            }
        }, filter);
        // ReferrerReceiver handles the referrer broadcast. From API 33 it is registered with
        // RECEIVER_EXPORTED, so broadcasts from other apps can reach it.
        ReferrerReceiver receiver = new ReferrerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.vending.INSTALL_REFERRER");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mApplicationContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            mApplicationContext.registerReceiver(receiver, intentFilter);
        }
        // Loads the persisted sent flag before any sendReferrer call can read it.
        mIsSendReferrer = mAppUseInfoDB.isSendReferrer(mApplicationContext);
        //初始化使用GooglePlay提供的referrer
        requestReferrerByApi();
    }

    @Override
    public void onInstallDayCountChange(Context context, long oldDayCount, long newDayCount) {
        UseCallback callBack = mUseCallback;
        if (callBack != null) {
            callBack.onInstallDayCountChange(context, oldDayCount, newDayCount);
        }
        notifyHighLtv();
    }

    @Override
    public void onNowMaxContinuousUseDayCountChange(Context context, long oldDayCount, long newDayCount) {
        UseCallback callBack = mUseCallback;
        if (callBack != null) {
            callBack.onNowMaxContinuousUseDayCountChange(context, oldDayCount, newDayCount);
        }
    }

    @Override
    public void onUseDayCountChange(Context context, long oldDayCount, long newDayCount) {
        UseCallback callBack = mUseCallback;
        if (callBack != null) {
            callBack.onUseDayCountChange(context, oldDayCount, newDayCount);
        }
    }

    @Override
    public void registerActiveDayChange(ActiveDayChangeListener activeDayChangeListener) {
        FunctionRecord.getInstance().registerFunctionRecordChange(FUNCTION_ACTIVE_KEY, activeDayChangeListener);
    }

    @Override
    public void registerAliveDayChange(AliveDayChangeListener aliveDayChangeListener) {
        if (aliveDayChangeListener == null) {
            return;
        }
        synchronized (mAliveDayChangeListener) {
            if (!mAliveDayChangeListener.contains(aliveDayChangeListener)) {
                mAliveDayChangeListener.add(aliveDayChangeListener);
            }
        }
    }

    @Override
    public void registerReferrer(final ReferrerListener referrerListener) {
        synchronized (mReferrerListeners) {
            if (!mReferrerListeners.contains(referrerListener)) {
                mReferrerListeners.add(referrerListener);
                if (mNeedNotifyAfterListener) {
                    final String referrer = getReferrer();
                    if (referrerListener != null && !TextUtils.isEmpty(referrer)) {
                        mHandle.post(new Runnable() {
                            @Override
                            public void run() {
                                referrerListener.onReferrer(referrer);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public synchronized void sendDeepLink() {
        if (!mIsSendDeepLink) {
            mIsSendDeepLink = true;
        } else {
            return;
        }
        try {
            FacebookEvent.getInstance().sendAnalysisByDeepLink();
        } catch (Error e) {
            e.printStackTrace();
            try {
                GlobalLog.libLog().e("AppUsage库发送Facebook的DeepLink失败了");
            } catch (Error e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void sendReferrer() {
        if (mIsSendReferrer) {
            return;
        }
        mIsSendReferrer = true;
        final String referrer = getReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            realSendReferrer(referrer);
        } else {
            // This listener stays registered after it fires, but mIsSendReferrer prevents another
            // sendReferrer call from adding another.
            ReferrerListener referrerListener = new ReferrerListener() {
                @Override
                public void onReferrer(String referrer) {
                    realSendReferrer(referrer);
                }
            };
            registerReferrer(referrerListener);
        }
    }

    @Override
    public void setActiveReportController(@Nullable int[] ints) {
        mActiveReportDays = ints;
    }

    @Override
    public void setActiveReportLtv(String ltv) {
        mActiveReportLtv = ltv;
    }

    @Override
    public void setDefaultZoneOffset(long zoneOffset) {
        mDefaultOffset = zoneOffset;
        FunctionRecord.getInstance().setFunctionTimeZone(FUNCTION_ACTIVE_KEY, zoneOffset);
    }

    @Override
    public synchronized void startWork(String... tags) {
        if (tags == null || tags.length == 0) {
            return;
        }
        for (String tag : tags) {
            if (TextUtils.equals(tag, "daily_report")) {
                if (!mOpenAliveReport) {
                    mOpenAliveReport = true;
                    FirebaseEvent.getInstance().addEventController(mEventControllerAlways);
                    // Sends the alive event now if due, or arms the timer.
                    startSendNewAliveEvent();
                }
            } else if (TextUtils.equals(tag, "daily_active")) {
                if (!mOpenActiveReport) {
                    mOpenActiveReport = true;
                    // The active report needs an Application context, because the lifecycle
                    // callbacks are registered on it by cast.
                    registerActiveDayChange(this);
                    FirebaseEvent.getInstance().addEventController(mEventControllerAlways);
                    ((Application) mApplicationContext).registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
                }
            }
        }
    }

    @Override
    public synchronized void stopWork(String... tags) {
        if (tags == null || tags.length == 0) {
            return;
        }
        for (String tag : tags) {
            if (TextUtils.equals(tag, "daily_report")) {
                if (mOpenAliveReport) {
                    mOpenAliveReport = false;
                    FirebaseEvent.getInstance().removeEventController(mEventControllerAlways);
                    mHandle.removeMessages(MSG_UPDATE_ALIVE_EVENT);
                }
            } else if (TextUtils.equals(tag, "daily_active")) {
                if (!mOpenActiveReport) {
                    continue;
                }
                mOpenActiveReport = false;
                unregisterActiveDayChange(this);
                FirebaseEvent.getInstance().removeEventController(mEventControllerAlways);
                ((Application) mApplicationContext).unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            }
        }
    }

    /**
     * Posts an active report when a different activity instance is resumed, while daily_active is
     * on.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Hash code of the last resumed activity. Resuming the same activity again sends nothing.
        private String mLastScreenId;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (isWorking("daily_active")) {
                if (activity != null && !TextUtils.equals(mLastScreenId, String.valueOf(activity.hashCode()))) {
                    mHandle.post(mSendActiveReportRunnable);
                }
            }
            if (activity != null) {
                // Updated even when the report is off, so turning it on does not report the
                // activity already showing.
                mLastScreenId = String.valueOf(activity.hashCode());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public void unregisterActiveDayChange(ActiveDayChangeListener activeDayChangeListener) {
        FunctionRecord.getInstance().unregisterFunctionRecordChange(FUNCTION_ACTIVE_KEY, activeDayChangeListener);
    }

    @Override
    public void unregisterAliveDayChange(AliveDayChangeListener aliveDayChangeListener) {
        if (aliveDayChangeListener == null) {
            return;
        }
        synchronized (mAliveDayChangeListener) {
            mAliveDayChangeListener.remove(aliveDayChangeListener);
        }
    }

    @Override
    public void unregisterReferrer(ReferrerListener referrerListener) {
        synchronized (mReferrerListeners) {
            mReferrerListeners.remove(referrerListener);
        }
    }

    /**
     * One high-LTV target and its callback. Completion is kept in SharedPreferences under a key
     * built from the three targets, so it survives restarts.
     */
    private static class HighLtv {
        public static final String TAG = "HighLtv";
        private static final String TAB_NAME = "HighLtv";
        /**
         * Shared by every instance and opened by the first constructor call.
         */
        private static SharedPreferences sSharedPreferences;
        long mTargetInstallDayCount;
        long mTargetAdShowCount;
        long mTargetAdClickCount;
        AdHighLtvCallBack mCallback;

        private HighLtv(Context context, long targetInstallDayCount, long targetAdShowCount, long targetAdClickCount, AdHighLtvCallBack adHighLtvCallBack) {
            if (sSharedPreferences == null) {
                sSharedPreferences = context.getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE);
            }
            mTargetInstallDayCount = targetInstallDayCount;
            mTargetAdShowCount = targetAdShowCount;
            mTargetAdClickCount = targetAdClickCount;
            this.mCallback = adHighLtvCallBack;
        }

        /**
         * Targets 3 days, 10 shows and 2 clicks give key_3_10_2.
         */
        private String getKey() {
            return "key_" + mTargetInstallDayCount + "_" + mTargetAdShowCount + "_" + mTargetAdClickCount;
        }

        private boolean needAddCallback(long installDayCount, long adShowCount, long adClickCount) {
            // Worth adding while the install day is within the limit and either ad count is still
            // at or below its target. With targets 3/10/2 and current counts 2/12/1, it is added
            // because clicks are still low.
            boolean need = installDayCount <= mTargetInstallDayCount && (adShowCount <= mTargetAdShowCount || adClickCount <= mTargetAdClickCount);
            boolean isAccomplish = sSharedPreferences.getBoolean(getKey(), false);
            return need && !isAccomplish;
        }

        private boolean notifyCallback(long installDayCount, long adShowCount, long adClickCount) {
            long targetInstallDayCount = mTargetInstallDayCount;
            long targetAdShowCount = mTargetAdShowCount;
            long targetAdClickCount = mTargetAdClickCount;
            // Reached when the install day is within the limit and both ad counts meet their
            // targets: day 2 with 12 shows and 2 clicks meets 3/10/2.
            if (installDayCount <= targetInstallDayCount && adShowCount >= targetAdShowCount && adClickCount >= targetAdClickCount) {
                String key = getKey();
                // Already reached in an earlier run: the callback is not called again, and the
                // target is kept.
                if (sSharedPreferences.getBoolean(key, false)) {
                    return false;
                }
                mCallback.onHighLtvAccomplish(installDayCount, mTargetInstallDayCount, adShowCount, mTargetAdShowCount, adClickCount, mTargetAdClickCount);
                // The result of the synchronous commit decides whether notifyHighLtv removes this
                // target.
                return sSharedPreferences.edit().putBoolean(key, true).commit();
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof HighLtv) {
                HighLtv highLtv = (HighLtv) obj;
                return mTargetInstallDayCount == highLtv.mTargetInstallDayCount && mTargetAdShowCount == highLtv.mTargetAdShowCount && mTargetAdClickCount == highLtv.mTargetAdClickCount;
            }
            return super.equals(obj);
        }
    }

}
