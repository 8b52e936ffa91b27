/*
 * Item holder that remembers its last edit state, starting at EditModeTracker.EDIT_STATE_NONE, and
 * reports changes to subclasses.
 */
package androidx.arch.ui.recycler.edit;

import android.view.View;

import androidx.arch.ui.recycler.holder.ViewTypeHolder;

/**
 * 根据EditMode跟踪每个Item的编辑状态
 */
public class EditModeViewHolder extends ViewTypeHolder {

    private int mEditState = EditModeTracker.EDIT_STATE_NONE;

    public EditModeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(int position) {
        //do nothing
    }

    /**
     * 编辑状态变化时调用.根据state对界面做更新操作.
     *
     * @param last  上一个状态
     * @param state 最新状态
     */
    protected void onEditStateChanged(int last, int state) {
    }

    /**
     * Called by EditModeTracker; an equal state is dropped, so onEditStateChanged runs only on a
     * real change, after the field is updated.
     */
    public final void track(int newState) {
        int lastState = mEditState;
        if (lastState == newState) {
            return;
        }
        mEditState = newState;
        onEditStateChanged(lastState, newState);
    }
}
