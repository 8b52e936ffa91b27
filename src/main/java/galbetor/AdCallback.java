/*
 * Callback surface for one ad unit: its group, unit id, position, show count, readiness, load,
 * show and close events, and a paused flag. The static fallbacks in the nested defaults class
 * ignore their callback argument: getUnitId returns AdGroupConfig.getOpenInnerAppUnitId(), and the
 * other four do nothing.
 */
package galbetor;

public interface AdCallback {

    abstract class AdCallbackDefaults {
        public static String getUnitId(AdCallback adCallback) {
            return AdGroupConfig.getOpenInnerAppUnitId();
        }

        public static void onAdClicked(AdCallback adCallback) {
        }

        public static void onAdDismissed(AdCallback adCallback) {
        }

        public static void onAdOpened(AdCallback adCallback) {
        }

        public static void setPaused(AdCallback adCallback, Boolean bool) {
        }
    }

    AdGroupWrapper getAdGroup();

    String getAdUnitId();

    int getPosition();

    int getShowCount();

    boolean isReady();

    void onAdClosed();

    void onAdLoaded();

    void onAdShow();

    void setPaused(Boolean paused);
}
