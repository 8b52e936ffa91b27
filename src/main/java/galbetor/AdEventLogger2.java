/*
 * Logs each ad lifecycle callback for one ad unit, and also reports clicks, impressions and closes
 * to AdEventReporter. Every message joins the event label, the controller's ad description and the
 * unit id given at construction. The unit id is the only state, and it never changes. Requests and
 * loads are only logged, and errors go to the error logger instead of the debug one.
 */
package galbetor;

import org.jetbrains.annotations.NotNull;

public class AdEventLogger2 implements AdCallback {
    /**
     * Ad unit id, appended to every log line and passed to every reporter call.
     */
    private final String unitId;

    public AdEventLogger2(@NotNull String unitId) {
        NullCheck.checkNotNullParameter(unitId, "unitId");
        this.unitId = unitId;
    }

    @Override
    public void onAdLoaded(AdControllerBase c) {
        // A null controller still logs, because string concatenation turns the null description
        // into "null", giving for example "onAdLoaded null unitid: u1".
        AppLogger2.logDebugWithDefaults(
                        null,
                        "onAdLoaded " + (c != null ? c.getAdDescription() : null) + " unitid: " + this.unitId,
                        null,
                        5,
                        null
                );
    }

    @Override
    public void onAdClicked(AdControllerBase base) {
        // The reporter is called before logging, so if tracking throws, no log line is written for
        // that click.
        AdEventReporter.INSTANCE.trackAdClick(this.unitId);
        AppLogger2.logDebugWithDefaults(
                        null,
                        "onAdClicked " + (base != null ? base.getAdDescription() : null) + " unitid: " + this.unitId,
                        null,
                        5,
                        null
                );
    }

    @Override
    public void onAdImpression(AdControllerBase base) {
        // The log label says "onLoggingImpression", but the reporter records this event as a show.
        AdEventReporter.INSTANCE.trackAdShow(this.unitId);
        AppLogger2.logDebugWithDefaults(
                        null,
                        "onLoggingImpression " + (base != null ? base.getAdDescription() : null) + " unitid: " + this.unitId,
                        null,
                        5,
                        null
                );
    }

    @Override
    public void onAdRequested(AdControllerBase c) {
        // Requests are only logged; nothing is sent to AdEventReporter here.
        AppLogger2.logDebugWithDefaults(
                null,
                "onAdRequest " + (c != null ? c.getAdDescription() : null) + " unitid: " + this.unitId,
                null,
                5,
                null
                );
    }

    @Override
    public void onAdClosed(AdControllerBase c) {
        // Closes are reported before they are logged, in the same order as clicks and impressions.
        AdEventReporter.INSTANCE.trackAdClose(this.unitId);
        AppLogger2.logDebugWithDefaults(
                        null,
                        "onAdClose " + (c != null ? c.getAdDescription() : null) + " unitid: " + this.unitId,
                        null,
                        5,
                        null
                );
    }

    @Override
    public void onError(@NotNull String message) {
        // Errors carry no controller, so the line holds only the message and the unit id, and it
        // goes through the error logger.
        AppLogger2.logErrorWithDefaults(
                        null,
                        "onError: " + message + " unitid: " + this.unitId,
                        null,
                        5,
                        null
                );
    }
}
