package galbetor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class ResumeAdManager {
    private volatile boolean registered;
    private volatile boolean hasPendingTask;
    private AdEventTracker2 pendingTask;

    private static final ResumeAdManager INSTANCE = new ResumeAdManager();

    private ResumeAdManager() {
    }

    public static ResumeAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Once registered is set, later calls return early. The cast requires the application context
     * to be an Application.
     */
    public void register(Context context) {
        if (registered) {
            return;
        }

        registered = true;
        Application application = (Application) context.getApplicationContext();

        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);

                // A task is kept only for the listed platform codes and flag codes 1 to 4; any
                // other task is dropped without a callback.
                if (pendingTask == null) {
                    hasPendingTask = false;
                    return;
                }

                int platform = pendingTask.getPlatform();
                if (platform != 50002 && platform != 50001 && platform != 50003 && platform != 50018) {
                    pendingTask = null;
                    hasPendingTask = false;
                    return;
                }

                int adFlagCode = pendingTask.getAdFlagCode();
                if (adFlagCode != 1 && adFlagCode != 2 && adFlagCode != 3 && adFlagCode != 4) {
                    pendingTask = null;
                    hasPendingTask = false;
                    return;
                }
                // For flag codes 3 and 4, a fullscreen activity consumes the task there, before
                // the exclusion check runs.
                if ((adFlagCode == 3 || adFlagCode == 4) && AdActivityChecker.isAdActivityClass(activity)) {
                    if (hasPendingTask) {
                        hasPendingTask = false;
                        pendingTask.onClickReturn();
                    }
                    pendingTask = null;
                    return;
                }
                // On excluded activities the task stays pending for a later resume.
                if (AdActivityChecker.isAdSdkActivity(activity)) {
                    return;
                }
                // hasPendingTask makes sure onClickReturn fires at most once for each
                // setPendingTask call.
                if (hasPendingTask) {
                    hasPendingTask = false;
                    pendingTask.onClickReturn();
                }
                pendingTask = null;
            }
        });
    }

    /**
     * This replaces any earlier task. It is reported only after register() has run and a
     * qualifying activity resumes.
     */
    public void setPendingTask(AdEventTracker2 task) {
        this.pendingTask = task;
        hasPendingTask = true;
    }
}
