/*
 * Gives static accessors for an InspectableValue's name, value and info. Each public getter
 * delegates to a helper, and every helper ignores its argument.
 */
package galbetor;

import androidx.compose.ui.platform.InspectableValue;

public abstract class InspectorInfos {
    /**
     * Returns null for any input, so getInspectorName does as well.
     */
    public static String getInspectorNameOrNull(InspectableValue inspectableValue) {
        return null;
    }

    public static Object getInspectorValueOrNull(InspectableValue inspectableValue) {
        return null;
    }

    public static ResultIterable createInspectorInfo(InspectableValue inspectableValue) {
        // Ignores the argument and returns whatever CoroutineRunner2.emptySequence supplies.
        return CoroutineRunner2.emptySequence();
    }

    public static String getInspectorName(InspectableValue inspectableValue) {
        return getInspectorNameOrNull(inspectableValue);
    }

    public static Object getInspectorValue(InspectableValue inspectableValue) {
        return getInspectorValueOrNull(inspectableValue);
    }

    public static ResultIterable getInspectorInfo(InspectableValue inspectableValue) {
        return createInspectorInfo(inspectableValue);
    }
}
