/*
 * Starts every registered ad platform's SDK on the main thread and reports the combined outcome to
 * one optional listener. init moves to the main looper when needed, then initAllPlatforms walks
 * the creator map from AmberAdSdk and gives each platform a callback that times its start and
 * forwards its result. All those callbacks share one InitTracker per run, which relays each
 * result, counts them, and fires onItemsResolved once the count reaches the number of creators, or
 * at once when there are none.
 */
package com.lanbelor.ads.utils;

import galbetor.AdGroupBase;
import galbetor.AdItem;
import galbetor.AdItemsListener;
import galbetor.PlatformNames;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 初始化广告SDK以及处理回调.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdSdkInitializer {

    /**
     * Created eagerly; getInstance always returns this same object.
     */
    private static final AdSdkInitializer instance = new AdSdkInitializer();
    private final Handler mainHandler;

    private AdSdkInitializer() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AdSdkInitializer getInstance() {
        return instance;
    }

    private String platformName(int platformId) {
        return PlatformNames.nameOf(platformId);
    }

    private void initAllPlatformsOnMain(final int sdkType, final AdItemsListener callback) {
        initAllPlatforms(sdkType, callback);
    }

    /**
     * 逐个初始化平台
     *
     * @param callback 结果回调
     */
    private void initAllPlatforms(final int sdkType, @Nullable final AdItemsListener callback) {
        // The tracker expects one result per entry, so its expected count is the map size taken
        // before any platform starts.
        Map<Integer, AdPlatformCreator> adPlatformCreators = AmberAdSdk.getInstance().getAdPlatformCreators();
        final InitTracker tracker = new InitTracker(sdkType, adPlatformCreators.size(), callback);
        // Called before the loop so the caller sees onInitStart ahead of any platform result, and
        // so an empty map resolves immediately.
        tracker.onInitStart();

        for (Map.Entry<Integer, AdPlatformCreator> entry : adPlatformCreators.entrySet()) {
            final int platformId = entry.getKey();
            AdPlatformCreator platformCreator = entry.getValue();

            final String name = platformName(platformId);

            // Each platform gets its own callback, which captures its id and name for logging and
            // forwards success or failure to the shared tracker.
            platformCreator.initPlatform(GlobalConfig.getInstance().getGlobalContext(), platformId, null, new AdGroupBase() {
                // Set in onInitStart; the cost in the success and failure logs is the milliseconds
                // elapsed since then.
                long startTime;

                @Override
                public void onInitFailure(int platformId, @NonNull AdItem reason) {
                    logDebug(sdkType, String.format("%d %s onInitFailure cost %d ms ==> %s.", platformId, name, System.currentTimeMillis() - startTime, reason.toString()));
                    tracker.onInitFailure(platformId, reason);
                }

                @Override
                public void onInitStart() {
                    startTime = System.currentTimeMillis();
                }

                @Override
                public void onInitSuccess(int platformId) {
                    logDebug(sdkType, String.format("%d %s onInitSuccess cost %d ms.", platformId, name, System.currentTimeMillis() - startTime));
                    tracker.onInitSuccess(platformId);
                }
            });
        }
    }

    /**
     * Collects results for one initAllPlatforms run. The lists it passes to onItemsResolved are
     * its own fields, not copies.
     */
    private class InitTracker implements AdItemsListener {
        private final int sdkType;
        /**
         * Rises by one for every success or failure reported, whatever the platform id; with three
         * creators, two successes and one failure reach 3 and trigger one onItemsResolved call.
         */
        private int count = 0;
        @NonNull
        private List<Integer> successIds = new ArrayList<>();
        @NonNull
        private List<Integer> failedIds = new ArrayList<>();
        @NonNull
        private List<AdItem> errors = new ArrayList<>();
        private final int expectedCount;
        @Nullable
        private final AdItemsListener callback;

        public InitTracker(int sdkType, int expectedCount, @Nullable final AdItemsListener callback) {
            this.sdkType = sdkType;
            this.expectedCount = expectedCount;
            this.callback = callback;
        }

        @Override
        public void onInitFailure(int platformId, @NonNull AdItem reason) {
            failedIds.add(platformId);
            errors.add(reason);

            if (callback != null) {
                callback.onInitFailure(platformId, reason);
            }

            // Counted after the outer listener hears this failure, so that listener gets the
            // platform event before the final summary.
            count++;
            if (count == expectedCount) {
                onItemsResolved(successIds, failedIds, errors);
            }
        }

        @Override
        public void onItemsResolved(@NonNull List<Integer> successIds, @NonNull List<Integer> failedIds, @NonNull List<AdItem> errors) {
            logDebug(sdkType, "onInitComplete");
            if (callback != null) {
                callback.onItemsResolved(successIds, failedIds, errors);
            }
        }

        @Override
        public void onInitStart() {
            logDebug(sdkType, "onInitStart.");
            if (callback != null) {
                callback.onInitStart();
            }

            // With no creators no result will ever arrive, so completion fires here with empty
            // success, failure and error lists.
            if (expectedCount == 0) {
                onItemsResolved(successIds, failedIds, errors);
            }
        }

        @Override
        public void onInitSuccess(int platformId) {
            successIds.add(platformId);
            if (callback != null) {
                callback.onInitSuccess(platformId);
            }
            count++;
            if (count == expectedCount) {
                onItemsResolved(successIds, failedIds, errors);
            }
        }
    }

    private void logDebug(int sdkType, String log) {
        // Logs only when sdkType is 4096 and debug mode is on for the global context; other types
        // log nothing.
        if (sdkType == 4096 && AdDebugUtils.isDebugEnabled(GlobalConfig.getInstance().getGlobalContext()))
            AdLogger.info("SdkInnerInit::" + log);
    }

    public void init(final int sdkType, @Nullable final AdItemsListener callback) {
        // Already on the main thread, so every platform starts within this call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initAllPlatforms(sdkType, callback);
        } else {
            // Otherwise the work is deferred to the main looper, and init returns before any
            // platform has started.
            mainHandler.post(() -> initAllPlatformsOnMain(sdkType, callback));
        }
    }
}
