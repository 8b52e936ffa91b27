package galbetor;

import java.util.List;

/** What the boost screens ask of the activity that hosts them. */
public interface ToolkitNavigator {
    /** Loads the interstitial shown before the boost. */
    void loadAd();

    /** Shows the interstitial if one is ready; false when none was shown. */
    boolean isAdReady();

    void onConfirm();

    void goBack();

    void onScanComplete(List<AppInfo> runningApps, String token);
}
