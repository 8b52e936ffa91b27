/*
 * Starts every ad platform registered in AmberAdSdk and merges their results into one report for
 * an InitListener. init makes sure that initPlatforms runs on the main thread. initPlatforms sizes
 * an InitTracker to the platform count and signals the start. It then gives each platform's
 * ActivityLauncher a callback that times the platform and forwards its outcome to the tracker. The
 * tracker collects success ids, failed ids and errors, and calls onAllComplete when the number of
 * reports equals the platform count.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdInitManager {
    private static final AdInitManager INSTANCE = new AdInitManager();
    /**
     * A Handler on the main looper, which init uses when it is called from another thread.
     */
    private final Handler instance = new Handler(Looper.getMainLooper());

    /**
     * initPlatforms creates a new tracker on each call, so its counter and lists are never shared
     * between init calls.
     */
    private class InitTracker implements InitListener {
        private final int type;
        private final int total;
        private final InitListener listener;
        /**
         * Counts platforms that have reported either outcome; each report is compared with total
         * to detect the last one.
         */
        private int completedCount = 0;
        private List successIds = new ArrayList();
        private List failedIds = new ArrayList();
        private List errors = new ArrayList();

        public InitTracker(int type, int total, InitListener listener) {
            this.type = type;
            this.total = total;
            this.listener = listener;
        }

        /**
         * initPlatforms calls this before its loop, so the listener gets onComplete before any
         * per-platform result. With zero platforms no per-platform report ever arrives, so
         * completion fires here with three empty lists.
         */
        @Override
        public void onComplete() {
            AdInitManager.this.logInit(this.type, "onInitStart.");
            PlayerListener playerListener = this.listener;
            if (playerListener != null) {
                playerListener.onComplete();
            }
            if (this.total == 0) {
                onAllComplete(this.successIds, this.failedIds, this.errors);
            }
        }

        /**
         * Records a platform that succeeded, which the per-platform callback logs as
         * onInitSuccess. For example, with total 3, the third report of either kind brings
         * completedCount to 3 and fires onAllComplete.
         */
        @Override
        public void onError(int id) {
            this.successIds.add(id);
            PlayerListener playerListener = this.listener;
            if (playerListener != null) {
                playerListener.onError(id);
            }
            this.completedCount++;
            if (this.completedCount == this.total) {
                onAllComplete(this.successIds, this.failedIds, this.errors);
            }
        }

        @Override
        public void onAllComplete(List successIds, List failedIds, List errors) {
            AdInitManager.this.logInit(this.type, "onInitComplete");
            InitListener initListener = this.listener;
            if (initListener != null) {
                initListener.onAllComplete(successIds, failedIds, errors);
            }
        }

        /**
         * Stores the failed id and its error at matching positions in failedIds and errors, then
         * counts the report as onError does.
         */
        @Override
        public void onProgress(int id, InitError error) {
            this.failedIds.add(id);
            this.errors.add(error);
            PlayerListener playerListener = this.listener;
            if (playerListener != null) {
                playerListener.onProgress(id, error);
            }
            this.completedCount++;
            if (this.completedCount == this.total) {
                onAllComplete(this.successIds, this.failedIds, this.errors);
            }
        }
    }

    private String getPlatformName(int i) {
        return AdPlatformNames.getPlatformName(i);
    }

    private void initPlatforms(final int i, InitListener initListener) {
        Map<Integer, ActivityLauncher> adPlatformCreators = AmberAdSdk.getInstance().getAdPlatformCreators();
        // total is fixed from the map size at this point.
        final InitTracker initTracker = new InitTracker(i, adPlatformCreators.size(), initListener);
        initTracker.onComplete();
        for (Map.Entry<Integer, ActivityLauncher> entry : adPlatformCreators.entrySet()) {
            int intValue = entry.getKey().intValue();
            ActivityLauncher activityLauncher = entry.getValue();
            final String platformName = getPlatformName(intValue);
            activityLauncher.openItem(GlobalConfig.getInstance().getGlobalContext(), intValue, activityLauncher.getSubtitle(), new PlayerListener() {
                // Set when the platform calls onComplete; the success and failure logs report the
                // elapsed time since then.
                long startTime;

                @Override
                public void onComplete() {
                    this.startTime = System.currentTimeMillis();
                }

                @Override
                public void onError(int id) {
                    AdInitManager.this.logInit(i, String.format("%d %s onInitSuccess cost %d ms.", Integer.valueOf(id), platformName, Long.valueOf(System.currentTimeMillis() - this.startTime)));
                    initTracker.onError(id);
                }

                @Override
                public void onProgress(int id, InitError error) {
                    AdInitManager.this.logInit(i, String.format("%d %s onInitFailure cost %d ms ==> %s.", Integer.valueOf(id), platformName, Long.valueOf(System.currentTimeMillis() - this.startTime), error.toString()));
                    initTracker.onProgress(id, error);
                }
            });
        }
    }

    private AdInitManager() {
    }

    public static AdInitManager getInstance() {
        return INSTANCE;
    }

    private void logInit(int i, String str) {
        // Logs only for init type 4096, and only when running in the app's main process.
        if (i == 4096 && ProcessUtils.isMainProcess(GlobalConfig.getInstance().getGlobalContext())) {
            AdLogger.info("SdkInnerInit::" + str);
        }
    }

    public void init(final int i, final InitListener initListener) {
        // On the main thread, the work runs synchronously, so the listener's onComplete fires
        // before init returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initPlatforms(i, initListener);
        } else {
            this.instance.post(new Runnable() {
                @Override
                public void run() {
                    AdInitManager.this.initPlatforms(i, initListener);
                }
            });
        }
    }
}
