/*
 * Counts ad impressions and clicks against the configured strategies and blocks ad platforms for a
 * time when too many events fall inside a window. updateConfig parses and optionally saves the
 * JSON into the two strategies. getImpressionRecords and getClickRecords then check the event
 * timestamps against them, and each breach is persisted as LimitPlatform rows through a single
 * background thread. start must run first: it observes the stored rows into activeLimits, which
 * isLimited reads to answer whether a platform is blocked. Expired rows are purged lazily whenever
 * isLimited or persistRecords notices them.
 */
package com.lanbelor.ads.config.limit;

import galbetor.LimitPlatform;
import galbetor.RecordDao;
import galbetor.AdAppInfo;
import galbetor.AdPreferences;
import galbetor.AdLog;
import galbetor.EventReporter;
import galbetor.AdEventTracker;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.config.db.AdsDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class LimitManager {

    private LiveData configLiveData;
    /**
     * Each is null unless the last parsed config held a section that passed needCheck.
     * addLimitRecords treats null as "no limit for this event type".
     */
    private volatile AdLimitRequestData.LimitStrategy impressionStrategy;
    private volatile AdLimitRequestData.LimitStrategy clickStrategy;

    private volatile boolean initialized;

    /**
     * A single thread is started once per process, so every instance's inserts, deletes and clears
     * run in the order they were posted.
     */
    private static final HandlerThread handlerThread = new HandlerThread("_lib_ads_limit");

    static {
        handlerThread.start();
    }

    private final Handler handler = new Handler(handlerThread.getLooper());

    private final ReentrantLock lock = new ReentrantLock();

    private static volatile LimitManager instance;

    private Context context;

    /**
     * Replaced wholesale by the LiveData observer in start rather than edited in place. Readers
     * iterate a stable snapshot while the database changes.
     */
    private volatile CopyOnWriteArrayList<LimitPlatform> activeLimits = new CopyOnWriteArrayList<>();
    private RecordDao limitDao;
    // when true, limiting is turned off
    private final boolean supported;


    /**
     * Set while a cleanup task is queued. A call to persistRecords with nothing new to insert does
     * not queue a second sweep until the first one finishes.
     */
    private AtomicBoolean syncing = new AtomicBoolean(false);

    private LimitManager(Context context) {
        this.context = context;
        limitDao = AdsDatabase.getInstance(context).adImpressionDao();
        // isSupported returns true, so this field is false and the early returns guarded by it are
        // not taken.
        supported = !isSupported(5.0f);
    }

    // limits the platforms once the last limitCount events fall within the operator limit time
    private void addLimitRecords(AdLimitRequestData.LimitStrategy strategy, List<Long> impressions, int eventType) {
        List<LimitPlatform> waitAdd = new ArrayList<>();
        if (strategy != null) {
            // Example: with limitCount 3 and five stored timestamps, index 5 - 3 = 2 is read,
            // which is the third element from the end. The limit fires if that event is recent
            // enough. A list shorter than the count never triggers.
            if (strategy.getLimitCount() > 0 && impressions.size() >= strategy.getLimitCount()) {
                final long time = impressions.get(impressions.size() - strategy.getLimitCount());
                final long delta = System.currentTimeMillis() - time;
                // delta > 0 ignores a timestamp equal to the current time or later. The window
                // comparison is inclusive, so a delta of exactly the operator time still triggers.
                if (delta <= strategy.getOperatorLimitTime() && delta > 0) {
                    List<String> limitPlatforms = strategy.getLimitPlatforms();
                    reportLimitEvent(eventType, limitPlatforms);
                    // When no platforms are named, one ALL_PLATFORM row is stored, which isLimited
                    // matches against every platform id. Empty names inside a list are skipped.
                    if (limitPlatforms == null || limitPlatforms.isEmpty()) {
                        LimitPlatform limitPlatform = new LimitPlatform();
                        limitPlatform.setPlatformId(ALL_PLATFORM);
                        limitPlatform.setLimitStartTimestamp(System.currentTimeMillis());
                        limitPlatform.setLimitDuration(strategy.getLimitDuration());
                        waitAdd.add(limitPlatform);
                    } else {
                        final long currentTime = System.currentTimeMillis();
                        for (String platform : limitPlatforms) {
                            if (!TextUtils.isEmpty(platform)) {
                                LimitPlatform limitPlatform = new LimitPlatform();
                                limitPlatform.setPlatformId(platform);
                                limitPlatform.setLimitStartTimestamp(currentTime);
                                limitPlatform.setLimitDuration(strategy.getLimitDuration());
                                waitAdd.add(limitPlatform);
                            }
                        }
                    }
                }
            }

        }
        if (!waitAdd.isEmpty()) {
            persistRecords(waitAdd);
        }
    }

    private void clearRecords() {
        if (supported) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                limitDao.deleteAll();
            }
        });
    }

    /**
     * Double-checked locking on a volatile field creates one instance. Only the application
     * context is kept, so passing an Activity does not retain it.
     */
    public static LimitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LimitManager.class) {
                if (instance == null) {
                    instance = new LimitManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private boolean isSupported(float version) {
        return true;
    }

    private void reportLimitEvent(int eventType, List<String> limitPlatforms) {
        Map<String, String> reportAppInfo = AdAppInfo.getAppInfoMap(context);
        Bundle bundle = new Bundle();
        if (eventType == LIMIT_TYPE_IMPRESSION) {
            reportAppInfo.put("reason", "impression");
            bundle.putString("reason", "impression");
        } else if (eventType == LIMIT_TYPE_CLICK) {
            reportAppInfo.put("reason", "click");
            bundle.putString("reason", "click");
        }
        // The platform label is "id_all" when there is no list. Otherwise the names are joined
        // with underscores, so ["a","b"] becomes "a_b". The same reason and platform values go to
        // both event channels.
        if (limitPlatforms == null || limitPlatforms.size() == 0) {
            bundle.putString("platform", ALL_PLATFORM.toLowerCase());
            reportAppInfo.put("platform", ALL_PLATFORM.toLowerCase());
        } else {
            bundle.putString("platform", TextUtils.join("_", limitPlatforms));
            reportAppInfo.put("platform", TextUtils.join("_", limitPlatforms));
        }
        AdEventTracker.logEvent("lib" + "_ad_limit", bundle);
        EventReporter.getInstance().reportEvent(context, 32, "_ad_limit", reportAppInfo);
    }

    private void persistRecords(List<LimitPlatform> newLimits) {
        if (supported) {
            return;
        }
        // Returns without work only when nothing is new and either there is nothing to sweep or a
        // sweep is already queued. New records are always posted.
        if ((newLimits == null || newLimits.isEmpty()) && (activeLimits.isEmpty() || syncing.get())) {
            return;
        }
        syncing.set(true);
        // Runs on the limit thread. New records go to insertAll, and entries whose start plus
        // duration has passed go to deleteRows.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (newLimits != null && !newLimits.isEmpty()) {
                    limitDao.insertAll(newLimits);
                }
                List<LimitPlatform> unLimits = new ArrayList<>();
                for (LimitPlatform limitPlatform : activeLimits) {
                    if (limitPlatform == null) {
                        continue;
                    }
                    // A row expires once start + duration is at or before now. With start 1,000
                    // and duration 500, it expires at time 1,500.
                    if ((limitPlatform.getLimitStartTimestamp() + limitPlatform.getLimitDuration()) <= System.currentTimeMillis()) {
                        unLimits.add(limitPlatform);
                    }
                }
                if (!unLimits.isEmpty()) {
                    AdLog.severe("unLimit platforms:" + unLimits);
                    limitDao.deleteRows(unLimits);
                }
                syncing.set(false);
            }
        });
    }

    public String getSavedConfig() {
        lock.lock();
        String json = AdPreferences.getLimitStrategyJson(context);
        lock.unlock();
        return json;
    }

    /**
     * Holds the lock while the timestamp list is fetched from preferences and checked against the
     * impression strategy. A breach posts new limit rows before the list is returned.
     */
    public LinkedList<Long> getImpressionRecords() {
        lock.lock();
        try {
            LinkedList<Long> impressionList = AdPreferences.addAdImpressionTimestamp(context);
            addLimitRecords(impressionStrategy, impressionList, LIMIT_TYPE_IMPRESSION);
            return impressionList;
        } finally {
            lock.unlock();
        }
    }

    public LinkedList<Long> getClickRecords() {
        lock.lock();
        try {
            LinkedList<Long> clickList = AdPreferences.addAdClickTimestamp(context);
            addLimitRecords(clickStrategy, clickList, LIMIT_TYPE_CLICK);
            return clickList;
        } finally {
            lock.unlock();
        }
    }

    public void start() {
        if (initialized) {
            return;
        }
        initialized = true;
        if (supported) {
            return;
        }

        // The observer replaces activeLimits on every change to the stored rows. It is never
        // removed, which is why getInstance hands it the application context. A null delivery
        // becomes an empty list.
        configLiveData = limitDao.getAll();
        configLiveData.observeForever(new Observer<List>() {

            public void handleRecords(List records) {
                if (records == null) {
                    records = new ArrayList();
                }
                activeLimits = new CopyOnWriteArrayList(records);
            }

            @Override
            public void onChanged(List records) {
                handleRecords(records);
            }
        });
        // Restores the last saved strategies without writing them back, since needSave is false.
        String jsonSaved = getSavedConfig();
        if (!TextUtils.isEmpty(jsonSaved)) {
            updateConfig(jsonSaved, false);
        }
    }

    public void saveConfig(String json) {
        lock.lock();
        AdPreferences.setLimitStrategyJson(context, json);
        lock.unlock();
    }


    /**
     * Returns true if any unexpired row names this platform or ALL_PLATFORM. An expired row seen
     * before a match sets needFresh. The loop stops at the first match, so rows after it are not
     * checked for expiry.
     */
    public boolean isLimited(String platformId) {
        if (TextUtils.isEmpty(platformId) || activeLimits.isEmpty()) {
            return false;
        }
        boolean inLimit = false;
        boolean needFresh = false;
        for (LimitPlatform platform : activeLimits) {
            if (platform == null) {
                continue;
            }
            if ((platform.getLimitStartTimestamp() + platform.getLimitDuration()) <= System.currentTimeMillis()) {
                needFresh = true;
                continue;
            }
            if (TextUtils.equals(ALL_PLATFORM, platform.getPlatformId()) || TextUtils.equals(platformId, platform.getPlatformId())) {
                inLimit = true;
                if (AmberAdSdk.getInstance().isTestAd()) {
                    AdLog.severe("limit " + platformId + " , info :" + platform);
                    AdLog.severe("limit " + " until now = " + (System.currentTimeMillis() - platform.getLimitStartTimestamp()));
                }
                break;
            }
        }
        // Queues a sweep only. The current answer already ignored the expired rows, and
        // activeLimits shrinks once the observer sees the deletion.
        if (needFresh) {
            persistRecords(null);
        }
        AdLog.severe("limit  for  " + platformId + " = " + inLimit);
        return inLimit;
    }

    private static final String ALL_PLATFORM = "ID_ALL";

    private static final int LIMIT_TYPE_IMPRESSION = 4096;

    private static final int LIMIT_TYPE_CLICK = 4097;

    /**
     * Holds the lock for the whole update. saveConfig takes the same ReentrantLock again, which a
     * reentrant lock permits from the same thread.
     */
    public void updateConfig(String json, boolean needSave) {
        lock.lock();
        if (needSave) {
            saveConfig(json);
        }
        // Both strategies are cleared first, so empty, unparsable or unsuccessful JSON leaves no
        // limits in force for new events.
        impressionStrategy = null;
        clickStrategy = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            try {
                final AdLimitRequestData requestData = gson.fromJson(json, AdLimitRequestData.class);
                if (requestData != null && requestData.isSuccess()) {
                    // Clearing runs on the limit thread and removes every stored row. Blocks that
                    // are already active disappear once the observer delivers the empty list.
                    if (requestData.needOverwrite()) {
                        clearRecords();
                    }

                    final AdLimitRequestData.LimitStrategy impressionStrategy = requestData.getImpressionLimitStrategy();
                    // A strategy whose status is not "1", or whose numbers do not parse, is
                    // dropped and leaves its event type unlimited.
                    if (impressionStrategy != null && impressionStrategy.needCheck()) {
                        this.impressionStrategy = impressionStrategy;
                    }
                    final AdLimitRequestData.LimitStrategy clickStrategy = requestData.getClickLimitStrategy();
                    if (clickStrategy != null && clickStrategy.needCheck()) {
                        this.clickStrategy = clickStrategy;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lock.unlock();
    }

}
