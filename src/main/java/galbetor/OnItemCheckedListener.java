package galbetor;

import com.file.explorer.clean.module.CheckedState;

/**
 * Callback invoked when the checked state of an item changes.
 */
public interface OnItemCheckedListener {

    /**
     * Called when an item's checked state changes.
     *
     * @param groupPos     position of the group
     * @param childPos     position of the child in its group
     * @param checkedState checked state of the item
     */
    void onItemChecked(int groupPos, int childPos, CheckedState checkedState);
}
