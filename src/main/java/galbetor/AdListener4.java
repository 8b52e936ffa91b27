/*
 * Callbacks for an ad's lifecycle: shown, clicked, progress, dismissed, reward, timeout and
 * finish, plus the Activity that hosts the ad.
 */
package galbetor;

import android.app.Activity;

public interface AdListener4 {

    void onAdShowed();

    void onAdClicked();

    void onAdProgress(long l, int percent);

    void onAdDismissed();

    void onAdReward(long reward, boolean oneStep, long exclusive, String guid);

    void onAdTimeout(long timeout);

    void onAdFinished();

    Activity getHostActivity();
}
