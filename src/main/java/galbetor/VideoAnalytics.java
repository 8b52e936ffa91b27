/*
 * Reports video player actions as named analytics events through Analytics, attaching a one-entry
 * string map for actions that carry a detail such as source, navigation type, lock state or chosen
 * aspect ratio. Calls are independent and keep no state; three hook methods have empty bodies and
 * report nothing.
 */
package galbetor;

import com.calculator.velrevel.player.view.VideoPlayView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class VideoAnalytics {
    public static final VideoAnalytics INSTANCE = new VideoAnalytics();
    
    private VideoAnalytics() {
    }
    
    public final void trackOpen(final String s) {
        yl1.OooO0o(s, "from");
        // A fresh LinkedHashMap per call keeps maps from being shared between events.
        final Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("from", s);
        Analytics.trackEventWithMap("video_open", map);
    }
    
    /**
     * Hook with no body; calling it sends no event.
     */
    public final void onVideoStopped() {
    }
    
    public final void trackCapture() {
        Analytics.trackEvent("video_capture", null, 2, null);
    }
    
    public final void onVideoIdle() {
    }
    
    public final void trackPlay() {
        Analytics.trackEvent("video_play", null, 2, null);
    }
    
    public final void trackPause() {
        Analytics.trackEvent("video_pause", null, 2, null);
    }
    
    public final void trackNextClick(final String s) {
        yl1.OooO0o(s, "type");
        final Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("type", s);
        Analytics.trackEventWithMap("video_next", map);
    }
    
    public final void trackLockToggle(final boolean b) {
        final Map<String, String> map = new LinkedHashMap<String, String>();
        // true reports lock and false reports unlock, both under the same video_lock event.
        map.put("type", b ? "lock" : "unlock");
        Analytics.trackEventWithMap("video_lock", map);
    }
    
    public final void trackPreviousClick(final String s) {
        yl1.OooO0o(s, "type");
        final Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("type", s);
        Analytics.trackEventWithMap("video_previous", map);
    }
    
    public final void trackBackClick() {
        Analytics.trackEvent("video_back", null, 2, null);
    }
    
    public final void onVideoHidden() {
    }
    
    public final void trackSpeedChange() {
        Analytics.trackEvent("video_speed_change", null, 2, null);
    }
    
    public final void trackSizeClick() {
        Analytics.trackEvent("video_size", null, 2, null);
    }
    
    public final void trackAspectRatioSet(final VideoPlayView.AspectRatio aspectRatio) {
        yl1.OooO0o(aspectRatio, "currRatio");
        // Each ratio becomes a short label; the two fixed ratios send only their first number, so
        // R_4_3 sends 4 and R_16_9 sends 16. An enum constant missing here throws
        // NoWhenBranchMatchedException instead of reporting.
        final String s = switch (aspectRatio) {
            case FILL -> "fill";
            case FIT -> "fit";
            case STRETCH -> "stretch";
            case ORIGINAL -> "original";
            case R_4_3 -> "4";
            case R_16_9 -> "16";
            default -> throw new NoWhenBranchMatchedException();
        };
        final Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("result", s);
        Analytics.trackEventWithMap("video_size_set", map);
    }
    
    public final void trackSilenceClick(final String s) {
        yl1.OooO0o(s, "value");
        final Map<String, String> map = new LinkedHashMap<String, String>();
        // The value argument is sent under the key type, as in the next and previous events.
        map.put("type", s);
        Analytics.trackEventWithMap("video_silence_click", map);
    }
}
