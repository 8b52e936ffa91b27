/*
 * Begin and end hooks for a Compose Applier; onBeginChanges and onEndChanges delegate to
 * beginChanges and endChanges, which do nothing.
 */
package galbetor;

import androidx.compose.runtime.Applier;

public abstract class ApplierUtils {
    public static void onBeginChanges(Applier applier) {
        beginChanges(applier);
    }

    public static void beginChanges(Applier applier) {
    }

    public static void onEndChanges(Applier applier) {
        endChanges(applier);
    }

    public static void endChanges(Applier applier) {
    }
}
