/*
 * Keeps one edit mode for a whole RecyclerView and pushes a per-item state into each attached
 * EditModeViewHolder. The constructor registers the tracker as the list's child attach listener.
 * setEditMode walks the children currently laid out, and onChildViewAttachedToWindow covers items
 * that scroll in later; both pass getEditModeState(mode, position) to the holder's track.
 * Subclasses can override getEditModeState to vary the state by position, and onAttach or onDetach
 * for extra work, while detach unregisters the listener.
 */
package androidx.arch.ui.recycler.edit;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 以跟踪模式对每个Item的编辑状态变化做监听.
 *
 */
public class EditModeTracker implements RecyclerView.OnChildAttachStateChangeListener {

    @SuppressWarnings("unused")
    public static final int EDIT_STATE_NONE = 0;
    /**
     * Mode value meaning no edit mode; it is the starting mode and what cancelEditMode sets, and
     * it differs from the holder's starting state of 0.
     */
    public static final int EDIT_MODE_NONE = -1;

    private final RecyclerView mRecyclerView;

    private int mEditMode = EDIT_MODE_NONE;

    public EditModeTracker(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    //退出编辑模式
    public final void cancelEditMode() {
        setEditMode(EDIT_MODE_NONE);
    }

    /**
     * Guard for subclass methods that only make sense in one mode: throws IllegalArgumentException
     * unless the current mode equals edit.
     */
    protected final void checkEditMode(int edit) {
        if (mEditMode != edit) {
            String exp = "Wrong EditMode:" + edit + ",please set EditMode first";
            throw new IllegalArgumentException(exp);
        }
    }

    public final void detach() {
        mRecyclerView.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    protected void finalize() throws Throwable {
        detach();
        super.finalize();
    }

    public final int getEditMode() {
        return mEditMode;
    }

    /**
     * 根据editMode和position获得viewHolder目前状态
     *
     * @param editMode 整个列表的编辑状态
     * @param position 正在布局的position
     * @return viewHolder目前状态
     */
    protected int getEditModeState(int editMode, int position) {
        // By default every position gets the list-wide mode as its state, so with no override a
        // freshly attached holder goes from state 0 to -1 and its onEditStateChanged fires.
        return editMode;
    }

    //当前是否处于指定的EditMode
    protected final boolean isEditMode(int edit) {
        return mEditMode == edit;
    }

    /**
     * Item被添加到RecyclerView时调用
     */
    protected void onAttach(EditModeViewHolder viewHolder, int position) {
    }

    @Override
    public final void onChildViewAttachedToWindow(@NonNull View view) {
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
        if (!(holder instanceof EditModeViewHolder)) {
            return;
        }
        EditModeViewHolder emvh = (EditModeViewHolder) holder;
        int position = emvh.getLayoutPosition();
        if (position != RecyclerView.NO_POSITION) {
            emvh.track(getEditModeState(mEditMode, position));
        }
        onAttach(emvh, position);
    }

    @Override
    public final void onChildViewDetachedFromWindow(@NonNull View view) {
        onDetach(view);
    }

    /**
     * Item被移除RecyclerView时调用.
     */
    protected void onDetach(View view) {
    }

    /**
     * An unchanged mode returns early, so holders are not re-tracked; children with no layout
     * position are skipped here and get their state when they are next attached.
     */
    public final void setEditMode(int edit) {
        if (mEditMode == edit) {
            return;
        }
        mEditMode = edit;
        int count = mRecyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(itemView);
            //只对EditModeViewHolder进行操作
            if (viewHolder instanceof EditModeViewHolder) {
                int pos = viewHolder.getLayoutPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    ((EditModeViewHolder) viewHolder).track(getEditModeState(mEditMode, pos));
                }
            }
        }
    }
}
