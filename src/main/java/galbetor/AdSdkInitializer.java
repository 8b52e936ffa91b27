package galbetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton; the private constructor prevents other instances.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdSdkInitializer {
    private static final AdSdkInitializer instance = new AdSdkInitializer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdSdkInitializer() {
    }

    public static AdSdkInitializer getInstance() {
        return instance;
    }

    private String getPlatformName(int platformId) {
        return AdPlatformNames.getPlatformName(platformId);
    }

    /**
     * The collector expects one result per registered creator. Its start callback runs before any
     * launcher starts, so with no creators it completes at once.
     */
    private void initPlatforms(final int id, @Nullable ItemsListener callback) {
        Map<Integer, ActivityLauncher> creators = AmberAdSdk.getInstance().getAdPlatformCreators();
        final InitCallbackCollector collector = new InitCallbackCollector(id, creators.size(), callback);
        collector.onItemsCleared();
        for (Map.Entry<Integer, ActivityLauncher> entry : creators.entrySet()) {
            final int platformId = entry.getKey();
            final ActivityLauncher launcher = entry.getValue();
            final String platformName = getPlatformName(platformId);
            // Each launcher gets its own listener, and its cost is measured from that listener's
            // start call (onComplete).
            launcher.openItem(GlobalConfig.getInstance().getGlobalContext(), platformId, null, new PlayerListener() {
                long startTime;

                @Override
                public void onComplete() {
                    startTime = System.currentTimeMillis();
                }

                @Override
                public void onError(int pos) {
                    logInitEvent(id, String.format("%d %s onInitSuccess cost %d ms.", pos, platformName,
                            System.currentTimeMillis() - startTime));
                    collector.onItemRemoved(pos);
                }

                @Override
                public void onProgress(int pos, @NonNull InitError error) {
                    logInitEvent(id, String.format("%d %s onInitFailure cost %d ms ==> %s.", pos, platformName,
                            System.currentTimeMillis() - startTime, error.toString()));
                    collector.onItemChanged(pos, error);
                }
            });
        }
    }

    private void initPlatformsInternal(int id, ItemsListener callback) {
        initPlatforms(id, callback);
    }

    private void logInitEvent(int id, String message) {
        // Only calls with id 4096 log, and only in the main process.
        if (id == 4096) {
            Context context = GlobalConfig.getInstance().getGlobalContext();
            if (ProcessNameUtil.isMainProcess(context)) {
                AdLog.info("SdkInnerInit::" + message);
            }
        }
    }

    public void init(final int id, @Nullable ItemsListener callback) {
        // Platforms always start on the main thread. Off it, init returns before any launcher has
        // started.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initPlatforms(id, callback);
        } else {
            mainHandler.post(() -> initPlatformsInternal(id, callback));
        }
    }

    /**
     * Collects per-platform results and reports completion once. Each launcher must report exactly
     * once, because completion fires when the count equals expectedCount.
     */
    private class InitCallbackCollector implements ItemsListener {
        @Nullable
        private final ItemsListener outerCallback;
        /**
         * Holds the id passed to init; logging uses it.
         */
        private final int platformId;
        private final int expectedCount;
        private int completedCount = 0;
        @NonNull
        private List<Integer> successIds = new ArrayList<>();
        @NonNull
        private List<Integer> failureIds = new ArrayList<>();
        @NonNull
        private List<InitError> failureResults = new ArrayList<>();

        public InitCallbackCollector(int id, int length, ItemsListener callback) {
            platformId = id;
            expectedCount = length;
            outerCallback = callback;
        }

        @Override
        public void onItemsCleared() {
            logInitEvent(platformId, "onInitStart.");
            ListChangeListener cb = outerCallback;
            if (cb != null) {
                cb.onItemsCleared();
            }
            // With nothing to wait for, completion is reported at once with empty lists.
            if (expectedCount == 0) {
                onItemsChanged(successIds, failureIds, failureResults);
            }
        }

        @Override
        public void onItemRemoved(int pos) {
            successIds.add(pos);
            ListChangeListener cb = outerCallback;
            if (cb != null) {
                cb.onItemRemoved(pos);
            }
            completedCount++;
            // Compared with equality, so results arriving after the count is reached do not report
            // completion again.
            if (completedCount == expectedCount) {
                onItemsChanged(successIds, failureIds, failureResults);
            }
        }

        @Override
        public void onProgress(int pos, @NonNull InitError error) {
            failureIds.add(pos);
            failureResults.add(error);
            ListChangeListener cb = outerCallback;
            if (cb != null) {
                cb.onItemChanged(pos, error);
            }
            completedCount++;
            if (completedCount == expectedCount) {
                onItemsChanged(successIds, failureIds, failureResults);
            }
        }

        @Override
        public void onItemsChanged(@NonNull List<Integer> positions, @NonNull List<Integer> errors, @NonNull List<InitError> results) {
            logInitEvent(platformId, "onInitComplete");
            ItemsListener cb = outerCallback;
            if (cb != null) {
                cb.onItemsChanged(positions, errors, results);
            }
        }
    }
}
