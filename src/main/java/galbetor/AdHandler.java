/*
 * Contract for an ad unit: status, type, unit id, readiness, and hooks for clicks, failures, shows
 * and visibility. AdDefaults holds static fallbacks that ignore the handler argument: the name
 * fallback returns AdShowController.getOpenInnerAppAdUnitId(), and the rest do nothing.
 */
package galbetor;

public interface AdHandler {

    final class AdDefaults {

        public static String getDefaultName(AdHandler handler) {
            return AdShowController.getOpenInnerAppAdUnitId();
        }

        public static void onDefaultClosed(AdHandler handler) {
        }

        public static void setDefaultVisible(AdHandler handler, Boolean bool) {
        }

        public static void onDefaultShown(AdHandler handler) {
        }

        public static void onDefaultLoaded(AdHandler handler) {
        }
    }

    int getAdStatus();

    AdController3 getAdInfo();

    int getAdType();

    String getAdUnitId();

    boolean isAdReady();

    void onAdClicked();

    void onAdLoadFailed();

    void onAdShow();

    void setVisible(Boolean bool);
}
