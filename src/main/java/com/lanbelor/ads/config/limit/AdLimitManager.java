/*
 * Tracks ad impressions and clicks against limit strategies parsed from server JSON, and marks ad
 * platforms as blocked for a while once too many events fall inside a time window. updateConfig
 * parses the JSON with Gson into one impression strategy and one click strategy, and can save it
 * to preferences. Each call to getImpressionTimestamps or getClickTimestamps appends a timestamp
 * and checks it against the matching strategy; when the threshold is met it logs an event and
 * queues limit records. Database writes run in post order on one background HandlerThread.
 * startObserving feeds the stored rows back through LiveData into an in-memory list, which
 * isPlatformLimited scans.
 */
package com.lanbelor.ads.config.limit;

import galbetor.AdAppInfo;
import galbetor.AdEventLogger;
import galbetor.AdPreferenceStore;
import galbetor.LimitPlatform;
import galbetor.RecordDao;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.lanbelor.ads.config.db.AdsDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A manager class to handle ad limitation operations.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdLimitManager {

    /**
     * One background thread for the whole class. It is started in the static block so its looper
     * exists before the constructor builds a Handler on it, and every posted database job runs on
     * it in post order.
     */
    private static final HandlerThread handlerThread = new HandlerThread("_lib_ads_limit");

    static {
        handlerThread.start();
    }

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    @Nullable
    private static volatile AdLimitManager instance;

    /**
     * Guards the append-and-check steps and the config reads and writes; because it is reentrant,
     * updateConfig can call saveConfig while already holding it.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Handler handler = new Handler(handlerThread.getLooper());
    @NonNull
    private Context context;
    private volatile boolean started;
    private final boolean unsupported;

    private RecordDao limitDao;
    private LiveData<List<LimitPlatform>> limitLiveData;
    /**
     * In-memory copy of the database rows, replaced whole each time the observer fires. Volatile
     * so isPlatformLimited sees the newest list; copy-on-write so iteration needs no lock.
     */
    private volatile CopyOnWriteArrayList<LimitPlatform> limitRecords = new CopyOnWriteArrayList<>();

    /**
     * Null means that kind of limit is not checked; updateConfig resets both to null before
     * parsing.
     */
    private volatile AdLimitRequestData.LimitStrategy impressionLimitStrategy;
    private volatile AdLimitRequestData.LimitStrategy clickLimitStrategy;

    @NonNull
    public static AdLimitManager getInstance(@NonNull final Context context) {
        if (instance == null) {
            synchronized (AdLimitManager.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not keep an Activity
                    // alive.
                    instance = new AdLimitManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AdLimitManager(@NonNull final Context context) {
        this.context = context;
        this.limitDao = AdsDatabase.getInstance(context).adImpressionDao();
        this.unsupported = !isSupported(5.0F);
    }

    private boolean isSupported(final float version) {
        return true;
    }

    // eventId: 4096 for impressions, 4097 for clicks
    private void recordLimitIfExceeded(@Nullable AdLimitRequestData.LimitStrategy impStrategy, @NonNull List<Long> impressions, int eventId) {
        final List<LimitPlatform> records = new ArrayList<>();
        // The limit fires when there are at least limitCount timestamps and the limitCount-th from
        // the end lies within getOperatorLimitTime of now, measured in milliseconds. Example:
        // limitCount 3 and five timestamps give index 2; if it holds 1000, now is 5000 and the
        // window is 10000, then 4000 <= 10000, so the limit applies.
        if (impStrategy != null && impressions.size() >= impStrategy.getLimitCount()) {
            long countimte = impressions.get(impressions.size() - impStrategy.getLimitCount());
            if (System.currentTimeMillis() - countimte <= impStrategy.getOperatorLimitTime()) {
                final List<String> lpList = impStrategy.getLimitPlatforms();
                // The event is reported even if every listed platform name is empty and no record
                // ends up stored.
                reportLimitEvent(eventId, lpList);
                if (lpList != null && lpList.size() != 0) {
                    final long now = System.currentTimeMillis();
                    for (String limitPlatform : lpList) {
                        if (!TextUtils.isEmpty(limitPlatform)) {
                            LimitPlatform platform = new LimitPlatform();
                            platform.setPlatformId(limitPlatform);
                            platform.setLimitStartTimestamp(now);
                            platform.setLimitDuration(impStrategy.getLimitDuration());
                            records.add(platform);
                        }
                    }
                } else {
                    // With no platforms listed, one ID_ALL record is stored, and isPlatformLimited
                    // matches it against any platform.
                    LimitPlatform platform = new LimitPlatform();
                    platform.setPlatformId("ID_ALL");
                    platform.setLimitStartTimestamp(System.currentTimeMillis());
                    platform.setLimitDuration(impStrategy.getLimitDuration());
                    records.add(platform);
                }
            }
        }
        // Called even with an empty list, because persistRecords also deletes expired rows.
        persistRecords(records);
    }


    @WorkerThread
    private void clearAllRecords() {
        if (unsupported) {
            return;
        }
        // Posted to the same thread as the inserts, so a clear queued by updateConfig runs before
        // any records queued after it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                limitDao.deleteAll();
            }
        });
    }

    private void reportLimitEvent(int eventId, List<String> lpList) {
        final Map<String, String> params = AdAppInfo.getAppInfoMap(context);
        // Any other id gets no reason key.
        if (eventId == 4096) {
            params.put("reason", "impression");
        } else if (eventId == 4097) {
            params.put("reason", "click");
        }
        if (lpList != null && lpList.size() != 0) {
            // Example: ["a", "b"] becomes "a_b".
            final String limitPlatform = TextUtils.join("_", lpList);
            params.put("platform", limitPlatform);
        } else {
            params.put("platform", "ID_ALL".toLowerCase());
        }
        AdEventLogger.getInstance().logEvent(context,
                32,
                "_ad_limit", params);
    }

    @WorkerThread
    private void persistRecords(@NonNull List<LimitPlatform> records) {
        if (unsupported) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (records.size() > 0) {
                    limitDao.insertAll(records);
                }
                List<LimitPlatform> delPlatforms = new ArrayList<>();
                // Expiry is judged from the in-memory snapshot, which may not yet hold the rows
                // just inserted. Example: a row with start 1000 and duration 500 is deleted once
                // now reaches 1500.
                for (LimitPlatform platform : limitRecords) {
                    if (platform == null) continue;
                    if (platform.getLimitStartTimestamp() + platform.getLimitDuration() > System.currentTimeMillis()) continue;
                    delPlatforms.add(platform);
                }
                if (delPlatforms.size() > 0) {
                    limitDao.deleteRows(delPlatforms);
                }
            }
        });
    }

    /**
     * 获取当前真实的点击次数，并记录点击时间到本地
     * 每次在进行点击的时候需要调用此方法来确定是否需要做限制
     */
    public LinkedList<Long> getClickTimestamps() {
        // Holding the lock makes appending a timestamp and checking it one step, relative to other
        // counting calls and to updateConfig swapping the strategies.
        lock.lock();
        try {
            final LinkedList<Long> clicks = AdPreferenceStore.addClickTimestamp(context);
            recordLimitIfExceeded(clickLimitStrategy, clicks, 4097);
            return clicks;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取当前真实的展示次数，并记录展示时间到本地
     * 每次展示实际展示时，需要调用当前方法来确定是否需要进行广告数据屏蔽
     */
    public LinkedList<Long> getImpressionTimestamps() {
        lock.lock();
        try {
            final LinkedList<Long> impressions = AdPreferenceStore.addImpressionTimestamp(context);
            recordLimitIfExceeded(impressionLimitStrategy, impressions, 4096);
            return impressions;
        } finally {
            lock.unlock();
        }
    }

    public String getStoredConfig() {
        lock.lock();
        final String json = AdPreferenceStore.getLimitStrategyJson(context);
        lock.unlock();
        return json;
    }

    /**
     * 启动广告屏蔽功能
     */
    public void startObserving() {
        if (started) return;
        started = true;
        if (unsupported) return;
        // LiveData.observeForever must be called on the main thread, so startObserving must be
        // too; the started flag makes later calls return at once.
        limitLiveData = limitDao.getAll();
        limitLiveData.observeForever(new Observer<List<LimitPlatform>>() {
            @Override
            public void onChanged(@Nullable List<LimitPlatform> platforms) {
                if (platforms == null) {
                    // A null list from the database becomes an empty one, so isPlatformLimited
                    // never iterates null.
                    platforms = new ArrayList<>();
                }
                limitRecords = new CopyOnWriteArrayList<>(platforms);
            }
        });

        final String storedConfig = getStoredConfig();
        if (!TextUtils.isEmpty(storedConfig)) {
            // needSave is false because this JSON was read from storage.
            updateConfig(storedConfig, false);
        }
    }

    public boolean isPlatformLimited(String platform) {
        if (TextUtils.isEmpty(platform)) return false;
        // Expired records are skipped here, even before they are deleted and the observer
        // delivers a new list.
        for (LimitPlatform limitPlatform : limitRecords) {
            if (limitPlatform == null) continue;
            if (limitPlatform.getLimitStartTimestamp() + limitPlatform.getLimitDuration() <= System.currentTimeMillis()) continue;
            // An ID_ALL row limits every non-empty platform name.
            if (TextUtils.equals("ID_ALL", limitPlatform.getPlatformId())
                    || TextUtils.equals(platform, limitPlatform.getPlatformId())) {
                return true;
            }
        }
        return false;
    }

    public void saveConfig(String json) {
        lock.lock();
        AdPreferenceStore.saveLimitStrategyJson(context, json);
        lock.unlock();
    }

    public void updateConfig(String json, boolean needSave) {
        lock.lock();

        if (needSave) {
            saveConfig(json);
        }

        // Cleared first, so empty, malformed or unsuccessful JSON, or a strategy whose needCheck
        // is false, leaves that kind of limit unchecked.
        impressionLimitStrategy = null;
        clickLimitStrategy = null;

        if (!TextUtils.isEmpty(json)) {
            final Gson gson = new Gson();
            try {
                final AdLimitRequestData bean = gson.fromJson(json, AdLimitRequestData.class);
                if (bean != null && bean.isSuccess()) {
                    if (bean.needOverwrite()) {
                        clearAllRecords();
                    }
                    final AdLimitRequestData.LimitStrategy impStrategy = bean.getImpressionLimitStrategy();
                    if (impStrategy != null && impStrategy.needCheck()) {
                        impressionLimitStrategy = impStrategy;
                    }
                    final AdLimitRequestData.LimitStrategy clickStrategy = bean.getClickLimitStrategy();
                    if (clickStrategy != null && clickStrategy.needCheck()) {
                        clickLimitStrategy = clickStrategy;
                    }
                }
            } catch (Exception e) {
                // Parse failures are only printed, and both strategies stay null.
                e.printStackTrace();
            }
        }

        lock.unlock();
    }

}
