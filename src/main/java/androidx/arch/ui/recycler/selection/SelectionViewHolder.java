/*
 * Base view holder for selectable rows: it turns the raw edit-state codes it receives into
 * SelectionState values and forwards them to onSelectionStateChanged. onBindViewHolder and both
 * callbacks are left empty for subclasses to override.
 */
package androidx.arch.ui.recycler.selection;

import android.view.View;

import androidx.arch.ui.recycler.edit.EditModeViewHolder;

/**
 * 说明：可支持被选择的视图持有器
 */
public class SelectionViewHolder extends EditModeViewHolder {

    public SelectionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 说明：此方法中进行数据绑定操作
     *
     * @param position 相对位置
     */
    @Override
    public void onBindViewHolder(int position) {
        //让子类重写此方法
    }

    /**
     * 当编辑状态更改
     *
     * @param oldState 编辑前的状态
     * @param newState 编辑后的状态
     */
    @Override
    protected void onEditStateChanged(int oldState, int newState) {
        SelectionState oldSS = SelectionState.from(oldState);
        SelectionState newSS = SelectionState.from(newState);
        // Codes outside 0, 1 and 2 make from return null, so one unknown code sends both raw ints
        // to onStateChanged instead.
        if (oldSS != null && newSS != null) {
            onSelectionStateChanged(oldSS, newSS);
        } else {
            onStateChanged(oldState, newState);
        }
    }

    /**
     * 说明：此方法中自定义实现数据项选择状态发生改变的响应
     *
     * @param oldState 原始的状态
     * @param newState 目标状态
     */
    protected void onSelectionStateChanged(SelectionState oldState, SelectionState newState) {
        //让子类重写此方法
    }

    protected void onStateChanged(int oldState, int newState) {

    }
}
