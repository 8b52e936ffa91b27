/*
 * Kotlin default-argument bridge for AccessibilityManager.calculateRecommendedTimeoutMillis. Each
 * set mask bit replaces one flag with false before the real call, and a non-null final argument is
 * rejected.
 */
package galbetor;

import androidx.compose.ui.platform.AccessibilityManager;

public abstract class AccessibilityTimeoutKt {
    public static long calculateRecommendedTimeoutMillis$default(AccessibilityManager accessibilityManager, long j, boolean z, boolean z2, boolean z3, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: calculateRecommendedTimeoutMillis");
        }
        // The mask bit of value 1 is never checked, so the timeout always passes through. For
        // example, mask 6 resets the first two flags and keeps the third.
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            z2 = false;
        }
        if ((i & 8) != 0) {
            z3 = false;
        }
        return accessibilityManager.calculateRecommendedTimeoutMillis(j, z, z2, z3);
    }
}
