/*
 * Holds ad value events whose ecpm was unknown and releases them once an ecpm for the same
 * placement id appears. All cache work runs on one HandlerThread as numbered messages: 1 restores
 * cached events, 2 matches cached placements against configured ecpm values, 3 adds an event, and
 * 4 flushes a placement with a known ecpm. Cached events live in memory keyed by placement id and
 * are mirrored as one JSON array per key in a private preferences file, so they outlast a restart.
 * start runs once and queues a restore followed by a match, and the single looper makes the
 * restore finish first.
 */
package com.lanbelor.ads.value;

import galbetor.AdControllerImpl;
import galbetor.AdControllerManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用于收集广告ecpm值上报任务
 */

public class EcpmUploadTask {

    /**
     * 用于在ecpm为空的时候缓存一些埋点任务
     */
    private Map<String, Set<EcpmEventBean>> pendingEvents;

    /**
     * Bound to the worker thread's looper; every read and write of pendingEvents happens inside
     * its handleMessage, which is why the map has no lock.
     */
    private Handler handler;

    /**
     * Global application context, taken when the singleton is created.
     */
    private Context context;

    private SharedPreferences.Editor getTempPrefsEditor() {
        return context.getSharedPreferences("_lib_ad_sp_ecpm_temporary", Context.MODE_PRIVATE).edit();
    }

    private static final EcpmUploadTask INSTANCE = new EcpmUploadTask();

    public static EcpmUploadTask getInstance() {
        return INSTANCE;
    }

    private EcpmUploadTask() {
        pendingEvents = new HashMap<>();
        context = GlobalConfig.getInstance().getGlobalContext();

        HandlerThread thread = new HandlerThread("Ad_Ecpm_Temporary_WorkThreadExecutor");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:{ /*restore cached events, dropping those older than one day*/
                        // Case 3 writes every value in this file as a JSON string, so the cast
                        // below holds for entries it wrote.
                        Map<String, ?> map = getTempPrefs().getAll();
                        if (map != null) {
                            Set<? extends Map.Entry<String, ?>> entries = map.entrySet();
                            for (Map.Entry<String, ?> e : entries) {
                                String json = (String) e.getValue();
                                Set<EcpmEventBean> set = EcpmEventBean.json2Set(json);
                                // Iterating a copy lets old beans be removed from the real set
                                // without a ConcurrentModificationException.
                                final Set<EcpmEventBean> copy = new HashSet<>(set);
                                for (EcpmEventBean b : copy) {
                                    // Beans older than one day are dropped only in memory; the
                                    // stored JSON keeps them until case 3 rewrites the key or
                                    // reportAndClear removes it.
                                    if (AdValueReporter.isOlderThanOneDay(b)) {
                                        set.remove(b);
                                    }
                                }
                                // Replaces any in-memory set for this key with the restored one.
                                pendingEvents.put(e.getKey(), set);
                            }
                        }
                    }
                        break;
                    case 2: {
                        // Flattens every non-null ad entry of every configured controller into one
                        // list.
                        List<AdData> adDataList = new ArrayList<>();
                        Map<String, ControllerData> controllerDataMap = AdControllerManager.
                                getInstance().getControllerMap();

                        if (controllerDataMap != null) {
                            Map<String, ControllerData> copyMap = new HashMap<>(controllerDataMap);
                            Set<Map.Entry<String, ControllerData>> controllerDatas = copyMap.entrySet();
                            for(Map.Entry<String, ControllerData> m : controllerDatas){
                                if (m.getValue() != null && m.getValue().getAdList() != null) {
                                    for (AdData adData : m.getValue().getAdList()) {
                                        if (adData == null) continue;
                                        adDataList.add(adData);
                                    }
                                }
                            }
                        }

                        // Loops over a copy of the entries because reportAndClear removes keys
                        // from pendingEvents.
                        Set<Map.Entry<String, Set<EcpmEventBean>>> set =
                                new HashSet<>(pendingEvents.entrySet());
                        for (Map.Entry<String, Set<EcpmEventBean>> s : set) {
                            for (AdData a : adDataList) {
                                String clientPlacementId = s.getKey();
                                double ecpm = a.getEcpm();

                                // Written as !(ecpm > 0) so zero, negative and NaN values are all
                                // skipped.
                                if (!(ecpm > 0)) continue;

                                // The first matching entry clears the placement, so later matches
                                // find nothing to upload; only the first positive ecpm in list
                                // order is used.
                                if (TextUtils.equals(clientPlacementId, a.getPlacementId())) {
                                    /*ecpm matched*/
                                    reportAndClear(clientPlacementId, ecpm);
                                }
                            }
                        }
                    } break;
                    case 3: {
                        PendingEvent pendingEvent = (PendingEvent) msg.obj;
                        String key = pendingEvent.key;
                        Set<EcpmEventBean> set = pendingEvents.get(key);
                        // If the key has not been restored yet, the stored set is loaded first, so
                        // appending does not overwrite events already on disk.
                        if (set == null) {
                            set = EcpmEventBean.json2Set(getTempPrefs().getString(key, null));
                        }
                        // The bean is built here on the worker thread, so its event time is when
                        // the message is handled, not when cacheEvent was called. EcpmEventBean
                        // does not override equals, so every bean is a separate set entry.
                        set.add(EcpmEventBean.from(pendingEvent.event));
                        pendingEvents.put(key, set);
                        String json = EcpmEventBean.set2Json(set);
                        // The whole set is rewritten as one JSON array under the placement key.
                        getTempPrefsEditor().putString(key, json).apply();
                    } break;
                    case 4: {
                        PendingEvent event = (PendingEvent) msg.obj;
                        // Flushes cached events for the key using the controller's ecpm; the
                        // controller's own event is uploaded by resolveEcpm, not here.
                        reportAndClear(event.key, event.event.getEcpmOrDefault());
                    } break;
                    default:
                        break;
                }
            }

            // Removes the stored key and the in-memory set, then gives each bean the new ecpm and
            // uploads it; a second call for the same key finds no set and uploads nothing.
            private void reportAndClear(String clientPlacementId, double ecpm) {
                /*report this event*/
                getTempPrefs().edit().remove(clientPlacementId).apply();
                Set<EcpmEventBean> begin = pendingEvents.remove(clientPlacementId);
                if (begin != null) {
                    for (EcpmEventBean e : begin) {
                        e.setEcpm(ecpm);
                        AdValueUploader.uploadEvent(e);
                    }
                }
            }
        };
    }

    public void matchPendingEvents() {
        // Dropping match requests already queued first collapses a burst of calls into one pass.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    /**
     * Asynchronous like cacheEvent: the controller is read on the worker thread when message 4 is
     * handled.
     */
    public void reportEvent(@NonNull String clientPlacementId, @NonNull AdControllerImpl controller) {
        Message msg = handler.obtainMessage();
        msg.what = 4;
        msg.obj = new PendingEvent(clientPlacementId, controller);
        handler.sendMessage(msg);
    }

    public void cacheEvent(@NonNull String clientPlacementId, @NonNull AdControllerImpl controller) {
        Message msg = handler.obtainMessage();
        msg.what = 3;
        msg.obj = new PendingEvent(clientPlacementId, controller);
        handler.sendMessage(msg);
    }

    private SharedPreferences getTempPrefs() {
        return context.getSharedPreferences("_lib_ad_sp_ecpm_temporary", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call has any effect; the flag is checked and set under the lock, so
     * concurrent callers cannot queue the restore twice.
     */
    public void start() {
        synchronized(this) {
            if (!uploadStarted) {
                uploadStarted = true;
                handler.sendEmptyMessage(1);
                matchPendingEvents();
            }
        }
    }

    /**
     * Set once by start and never cleared.
     */
    private volatile boolean uploadStarted;

    /**
     * Carries the placement key and the controller to the worker; the controller is read there, so
     * its state at handling time is what gets recorded.
     */
    private static class PendingEvent {
        public final String key;
        @NonNull
        public final AdControllerImpl event;
        public PendingEvent(String clientPlacementId, @NonNull AdControllerImpl e) {
            key = clientPlacementId;
            event = e;
        }
    }

    @Keep
    public static class EcpmEventBean {
        private String ad_style;
        private String ad_platform;
        private String ad_amber_app_id;
        private String ad_unit_id;
        private String ad_placement_id;
        private long ad_event_time;
        private String ad_step;
        private String ad_load_method;
        private double ecpm;

        private EcpmEventBean(@NonNull AdControllerImpl controller) {
            this.ad_style = controller.getAdTypeName();
            this.ad_platform = String.valueOf(controller.getAdPlatformId());
            this.ad_amber_app_id = controller.getAmberAppId();
            this.ad_unit_id = controller.getAdUnitId();
            this.ad_placement_id = controller.getPlacementId();
            // Wall-clock time at construction, later compared with the first open time for the
            // one-day rule.
            this.ad_event_time = System.currentTimeMillis();
            this.ad_step = String.valueOf(controller.getAdStep());
            this.ad_load_method = controller.getAdConfig().transformedLoadMethod;
            // Stored raw, at the per-thousand scale of getEcpmOrDefault; getEcpm does the scaling.
            this.ecpm = controller.getEcpmOrDefault();
        }

        @NonNull
        public static final EcpmEventBean from(@NonNull AdControllerImpl controller) {
            return new EcpmEventBean(controller);
        }

        public String getAd_amber_app_id() {
            return ad_amber_app_id;
        }

        public long getAd_event_time() {
            return ad_event_time;
        }

        public String getAd_load_method() {
            return ad_load_method;
        }

        public String getAd_placement_id() {
            return ad_placement_id;
        }

        public String getAd_platform() {
            return ad_platform;
        }

        public String getAd_step() {
            return ad_step;
        }

        public String getAd_style() {
            return ad_style;
        }

        public String getAd_unit_id() {
            return ad_unit_id;
        }

        public double getEcpm() {
            // Converts per-thousand ecpm to value per event: a raw 5.0 returns 0.005.
            return ecpm / 1000.0;
        }

        public void setAd_amber_app_id(String ad_amber_app_id) {
            this.ad_amber_app_id = ad_amber_app_id;
        }

        public void setAd_event_time(long ad_event_time) {
            this.ad_event_time = ad_event_time;
        }

        public void setAd_load_method(String ad_load_method) {
            this.ad_load_method = ad_load_method;
        }

        public void setAd_placement_id(String ad_placement_id) {
            this.ad_placement_id = ad_placement_id;
        }

        public void setAd_platform(String ad_platform) {
            this.ad_platform = ad_platform;
        }

        public void setAd_step(String ad_step) {
            this.ad_step = ad_step;
        }

        public void setAd_style(String ad_style) {
            this.ad_style = ad_style;
        }

        public void setAd_unit_id(String ad_unit_id) {
            this.ad_unit_id = ad_unit_id;
        }

        /**
         * Takes the raw per-thousand value, the same scale the constructor stores.
         */
        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        @NonNull
        public static final Set<EcpmEventBean> json2Set(@Nullable String json) {
            // Never returns null. Null or empty input gives an empty set, input that is not a JSON
            // array gives an empty set, and an error partway through an array keeps the beans
            // parsed before it.
            Set<EcpmEventBean> set = new HashSet<>();
            if (TextUtils.isEmpty(json)) {
                return set;
            }
            Gson gson = new Gson();
            try {
                JsonArray array = new JsonParser().parse(json).getAsJsonArray();
                if (array != null) {
                    for (JsonElement je : array) {
                        EcpmEventBean b = gson.fromJson(je, EcpmEventBean.class);
                        set.add(b);
                    }
                }
            } catch (Exception e) {
                // malformed json: return what was parsed so far
            }
            return set;
        }

        @NonNull
        public static final String set2Json(@Nullable Set<EcpmEventBean> set) {
            // Falls back to "[]" if serialization throws or yields an empty string; that fallback
            // parses back to an empty set.
            Gson gson = new Gson();
            try {
                String s = gson.toJson(set);
                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            } catch (Exception e) { }
            return "[]";
        }

        @Override
        public String toString() {
            // Shows the raw ecpm, not the divided value that getEcpm returns.
            return "Bean{" +
                    "ad_style='" + ad_style + '\'' +
                    ", ad_platform='" + ad_platform + '\'' +
                    ", ad_amber_app_id='" + ad_amber_app_id + '\'' +
                    ", ad_unit_id='" + ad_unit_id + '\'' +
                    ", ad_placement_id='" + ad_placement_id + '\'' +
                    ", ad_event_time=" + ad_event_time +
                    ", ad_step='" + ad_step + '\'' +
                    ", ad_load_method='" + ad_load_method + '\'' +
                    ", ecpm=" + ecpm +
                    '}';
        }
    }
}
