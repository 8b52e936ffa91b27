package galbetor;

import androidx.annotation.NonNull;

/**
 * Hears the events of the ads an AdManager request shows. Every event defaults to doing nothing,
 * so a listener overrides only those it handles.
 */
public interface AdEventListener2<Ad> {

    default void onAdShown(@NonNull Ad ad) {
    }

    default void onAdClicked(@NonNull Ad ad) {
    }

    default void onUserEarnedReward(@NonNull Ad ad) {
    }

    default void onAdClosed(@NonNull Ad ad) {
    }

    default void onAdShowFailed(@NonNull Ad ad, @NonNull AdError2 error) {
    }

    /**
     * A failure of the request as a whole, with no ad.
     */
    default void onAdFailed(@NonNull AdError2 error) {
    }

    /**
     * An ad of the request was added (EmptyItemListener's no-op default).
     */
    default void onItemAdded(@NonNull Ad ad) {
    }

    /**
     * An ad of the request changed with an error of the chain.
     */
    default void onItemChanged(@NonNull Ad ad, @NonNull Emitter<Ad> error) {
    }

    default void onAdClosed() {
    }

    default void onAdDismissed() {
    }
}
