package galbetor;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;
import j$.time.TimeConversions;

public abstract class AccessibilityDelayWriter {
    public static void setMinContentChangeDelay(AccessibilityNodeInfo accessibilityNodeInfo, Duration duration) {
        // The j$.time Duration is converted to the platform type before it reaches the node.
        accessibilityNodeInfo.setMinDurationBetweenContentChanges(TimeConversions.convert(duration));
    }
}
