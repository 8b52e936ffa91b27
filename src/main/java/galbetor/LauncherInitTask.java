package galbetor;

import com.android.launcher3.LauncherApplication;

/**
 * Background start-up work of the launcher process: records the default phone, SMS and e-mail apps.
 */
public class LauncherInitTask implements Runnable {
    @Override
    public void run() {
        LauncherApplication.initPreferences();
    }
}
