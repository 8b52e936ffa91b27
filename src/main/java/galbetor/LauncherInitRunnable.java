package galbetor;

import com.android.launcher3.LauncherApplication;
import com.ixrazo.launcher.DensityUtils;

/**
 * Loads icons and wires up search off the main thread when the launcher was not ready at start,
 * then marks it ready so later starts do this inline.
 */
public class LauncherInitRunnable implements Runnable {
    @Override
    public void run() {
        LauncherApplication.initApp();
        DensityUtils.setReady(true);
    }
}
