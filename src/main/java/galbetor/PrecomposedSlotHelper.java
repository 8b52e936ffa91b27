package galbetor;

import androidx.compose.ui.layout.SubcomposeLayoutState;

/**
 * Static helpers for precomposed slot handles. getSlotIndex always returns 0 and bindSlot ignores
 * all its arguments.
 */
public abstract class PrecomposedSlotHelper {
    public static int getSlotIndex(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle) {
        return 0;
    }

    public static void bindSlot(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle, int n, long l) {
    }
}
