/*
 * Starts every registered ad platform creator on the main thread and reports their combined
 * progress to an optional callback. init runs initPlatforms at once when called on the main
 * looper, or posts it to a main-looper Handler otherwise. initPlatforms builds one InitTracker
 * sized to the creator map and calls its onStart. It then calls each creator's init with a
 * listener that times the attempt, logs it and forwards the result to the tracker. The tracker
 * collects success and failure ids and reports onComplete once the number of results equals the
 * map size, or at start if the map is empty.
 */
package com.lanbelor.ads.utils;

import galbetor.AdTypeNames;
import galbetor.InitCallback;
import galbetor.InitError;
import galbetor.InitListener;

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

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdPlatformInitializer {

    /**
     * Built eagerly and the constructor is private, so this is the only instance; its Handler is
     * bound to the main looper when the class loads.
     */
    private static final AdPlatformInitializer instance = new AdPlatformInitializer();

    public static AdPlatformInitializer getInstance() {
        return instance;
    }

    /**
     * Used only by init to move work that starts on another thread onto the main thread.
     */
    private final Handler mainHandler;

    private AdPlatformInitializer() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private String getPlatformName(final int adPlatformId) {
        return AdTypeNames.getName(adPlatformId);
    }

    private void initPlatformsDeferred(final int initFlags, @Nullable final InitCallback callback) {
        initPlatforms(initFlags, callback);
    }

    private void initPlatforms(final int initFlags, @Nullable final InitCallback callback) {
        final Map<Integer, AdPlatformCreator> sdks = AmberAdSdk.getInstance().getAdPlatformCreators();
        // The expected count is fixed to the map size here, so onComplete fires only after that
        // many results have been reported.
        final InitTracker tracker = new InitTracker(initFlags, sdks.size(), callback);
        // Called before the loop so the callback sees the start before any result; with an empty
        // map this call also completes.
        tracker.onStart();
        for (final Map.Entry<Integer, AdPlatformCreator> entry : sdks.entrySet()) {
            final int adPlatformId = entry.getKey();
            final AdPlatformCreator creator = entry.getValue();
            final String platformName = getPlatformName(adPlatformId);
            creator.init(GlobalConfig.getInstance().getGlobalContext(), adPlatformId, null, new InitListener() {

                // Each creator gets its own anonymous listener, so every platform's start time and
                // cost are measured separately.
                long startTime;

                @Override
                public void onStart() {
                    startTime = System.currentTimeMillis();
                }

                @Override
                public void onSuccess(int platform) {
                    // With platform 3, name "X" and 120 ms elapsed, this logs "3 X onInitSuccess
                    // cost 120 ms.".
                    logInitMessage(initFlags, String.format("%d %s onInitSuccess cost %d ms.",
                            platform,
                            platformName,
                            System.currentTimeMillis() - startTime));
                    // Logging comes first, so the timing line is written before the tracker and
                    // callback see the result.
                    tracker.onSuccess(platform);
                }

                @Override
                public void onFailure(int platform, @NonNull InitError error) {
                    logInitMessage(initFlags, String.format("%d %s onInitFailure cost %d ms ==> %s.",
                            platform,
                            platformName,
                            System.currentTimeMillis() - startTime,
                            error.toString()));
                    tracker.onFailure(platform, error);
                }
            });
        }
    }

    /**
     * Logs only when initFlags equals exactly 4096 and the process counts as the main process; any
     * other value, including 4096 combined with other bits, logs nothing.
     */
    private void logInitMessage(final int initFlags, final String message) {
        if (initFlags == 4096
                && ProcessUtils.isMainProcess(GlobalConfig.getInstance().getGlobalContext())) {
            AdLogger.info("SdkInnerInit::" + message);
        }
    }

    /**
     * On the main thread this runs synchronously, so the callback's onStart, and onComplete when
     * there are no creators, fire before init returns; on any other thread init returns at once.
     */
    public void init(final int initFlags, @Nullable final InitCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initPlatforms(initFlags, callback);
        } else {
            mainHandler.post(() -> initPlatformsDeferred(initFlags, callback));
        }
    }

    /**
     * Non-static inner class, so it can call the outer logInitMessage with its own copy of the
     * flags.
     */
    private class InitTracker implements InitCallback {
        private final int expectedCount;

        /**
         * Both onSuccess and onFailure raise this count, so completion counts a result whatever
         * its outcome.
         */
        private int completedCount = 0;

        private final int initFlags;

        @Nullable
        private final InitCallback callback;

        @NonNull
        private List<Integer> successIds = new ArrayList<>();
        @NonNull
        private List<Integer> failureIds = new ArrayList<>();
        @NonNull
        private List<InitError> failureResults = new ArrayList<>();

        public InitTracker(int initFlags, int expectedCount, InitCallback callback) {
            this.initFlags = initFlags;
            this.expectedCount = expectedCount;
            this.callback = callback;
        }

        @Override
        public void onStart() {
            logInitMessage(initFlags, "onInitStart.");
            // The assignment compiles because InitCallback is a subtype of InitListener, so start
            // is forwarded as a plain listener event.
            InitListener listener = callback;
            if (listener != null) {
                listener.onStart();
            }
            // With no creators no result will ever arrive, so completion is reported here with
            // three empty lists.
            if (expectedCount == 0) {
                onComplete(successIds, failureIds, failureResults);
            }
        }

        @Override
        public void onSuccess(final int adPlatformId) {
            successIds.add(adPlatformId);
            final InitListener listener = callback;
            if (listener != null) {
                listener.onSuccess(adPlatformId);
            }
            // Pre-increment then compare: with expectedCount 2, the first result makes 1 and does
            // nothing, and the second makes 2 and completes; the equality test means a third
            // result cannot complete again.
            if (++completedCount == expectedCount) {
                onComplete(successIds, failureIds, failureResults);
            }
        }

        @Override
        public void onFailure(final int adPlatformId, @NonNull final InitError error) {
            // The id and its error are appended together, so failureIds.get(i) pairs with
            // failureResults.get(i).
            failureIds.add(adPlatformId);
            failureResults.add(error);
            final InitListener listener = callback;
            if (listener != null) {
                listener.onFailure(adPlatformId, error);
            }
            if (++completedCount == expectedCount) {
                onComplete(successIds, failureIds, failureResults);
            }
        }

        @Override
        public void onComplete(@NonNull List<Integer> successIds, @NonNull List<Integer> failureIds, @NonNull List<InitError> failureResults) {
            logInitMessage(initFlags, "onInitComplete");
            final InitCallback listener = callback;
            if (listener != null) {
                // Passes the tracker's own list objects rather than copies.
                listener.onComplete(successIds, failureIds, failureResults);
            }
        }
    }
}
