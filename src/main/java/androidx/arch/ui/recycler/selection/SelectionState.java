/*
 * Row selection states that trackers encode as ints.
 */
package androidx.arch.ui.recycler.selection;

public enum SelectionState {
    /**
     * 不支持选择
     */
    NONE,
    /**
     * 已选中
     */
    SELECTED,
    /**
     * 未选中
     */
    UNSELECTED;

    /**
     * Decodes 1, 2 and 0 as produced by getEditModeState; any other code returns null.
     */
    static SelectionState from(int status) {
        switch (status) {
            case 1:
                return SELECTED;
            case 2:
                return UNSELECTED;
            case 0:
                return NONE;
            default:
                return null;
        }
    }
}
