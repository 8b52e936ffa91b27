package galbetor;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;
import j$.time.TimeConversions;

public abstract class AccessibilityDelayReader {
    public static Duration getMinContentChangeDelay(AccessibilityNodeInfo accessibilityNodeInfo) {
        // The node returns the platform Duration, which is converted here to the j$.time Duration
        // that callers use.
        return TimeConversions.convert(accessibilityNodeInfo.getMinDurationBetweenContentChanges());
    }
}
