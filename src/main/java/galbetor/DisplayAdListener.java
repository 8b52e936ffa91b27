package galbetor;

import androidx.annotation.NonNull;

/**
 * Hears the display events of an ad of an AdManager request that shows itself (an AdEvent):
 * AdEventDispatcher's relay passes them on to the app's listeners that implement this.
 */
public interface DisplayAdListener {
    void onAdShown(@NonNull AdEvent ad);

    void onAdClicked(@NonNull AdEvent ad);

    void onAdDismissed(@NonNull AdEvent ad);
}
