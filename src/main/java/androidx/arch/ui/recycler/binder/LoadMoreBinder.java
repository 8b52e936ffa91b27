/*
 * Drives a footer row through four states: idle, loading, complete and error. Binding the row
 * while idle asks the LoadMoreListener to start a load. A true answer shows the loading view,
 * false hides the row, and with no listener the row shows as complete. switchState toggles the
 * three child views by the ids that subclasses provide, then records the state through
 * setCurrentState, which notifies OnStateChangedListener only on an actual change. After a load
 * ends, calling setCurrentState with the outcome and then refreshState rebinds the last row so it
 * redraws for the new state. A tap on the error view retries with the same logic as an idle bind.
 */
package androidx.arch.ui.recycler.binder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;
import androidx.arch.ui.recycler.holder.ViewFinder;
import androidx.arch.ui.recycler.holder.ViewTypeHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * View state changing manager for load more.
 *
 */
public abstract class LoadMoreBinder<D>
        extends AbstractBinder.Target<D> {

    /**
     * AbstractBinder compares holder view types against this value to pass a null entry instead of
     * reading a list item.
     */
    public static final int VIEW_TYPE_LOAD_MORE = -2;

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_COMPLETE = 2;
    public static final int STATE_ERROR = 3;

    @IntDef({STATE_IDLE, STATE_LOADING, STATE_COMPLETE, STATE_ERROR})
    public @interface State {
    }

    /**
     * Starts as STATE_IDLE and changes only through setCurrentState.
     */
    private @State int mCurrentState;
    private OnStateChangedListener mOnStateChangedListener;
    private LoadMoreListener mLoadMoreListener;

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getErrorViewId();

    @IdRes
    protected abstract int getCompletedViewId();

    protected abstract View createLoadMoreView(RecyclerAdapter<?> adapter, ViewGroup parent);

    public LoadMoreBinder() {
        mCurrentState = STATE_IDLE;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setStateChangedListener(OnStateChangedListener stateChangedListener) {
        mOnStateChangedListener = stateChangedListener;
    }

    @Override
    public void onBindViewHolder(
            RecyclerAdapter<D> adapter,
            D entry,
            @NonNull ViewTypeHolder holder,
            List<Object> payloads
    ) {
        // Example: in STATE_IDLE, a listener returning true moves the row to STATE_LOADING. Later
        // rebinds then land in the loading case and do not call onPerformLoadMore again until the
        // state is reset.
        switch (mCurrentState) {
            case STATE_IDLE:
                if (mLoadMoreListener != null) {
                    if (mLoadMoreListener.onPerformLoadMore()) {
                        switchState(STATE_LOADING, holder);
                    } else {
                        // The row is hidden and the state stays idle, so the next bind of this row
                        // asks the listener again.
                        switchState(STATE_IDLE, holder);
                    }
                } else {
                    // Without a listener there is nothing to load, so the row shows as complete.
                    switchState(STATE_COMPLETE, holder);
                }
                break;

            // Non-idle states only redraw their existing state and never trigger a load.
            case STATE_LOADING:
                switchState(STATE_LOADING, holder);
                break;

            case STATE_COMPLETE:
                switchState(STATE_COMPLETE, holder);
                break;

            case STATE_ERROR:
                switchState(STATE_ERROR, holder);
                break;

            default:
                break;
        }
    }

    /**
     * Hides the whole row for idle. For the other states it shows the row and exactly one of the
     * three child views. An unrecognised value hides the row but is still stored by
     * setCurrentState.
     */
    public void switchState(@LoadMoreBinder.State int state, ViewTypeHolder holder) {
        View itemView = holder.itemView;
        ViewFinder finder = holder.getFinder();
        switch (state) {
            case STATE_IDLE:
                itemView.setVisibility(View.GONE);
                break;

            case STATE_LOADING:
                itemView.setVisibility(View.VISIBLE);
                finder.visible(getLoadingViewId());
                finder.gone(getErrorViewId());
                finder.gone(getCompletedViewId());
                break;

            case STATE_COMPLETE:
                itemView.setVisibility(View.VISIBLE);
                finder.gone(getLoadingViewId());
                finder.gone(getErrorViewId());
                finder.visible(getCompletedViewId());
                break;

            case STATE_ERROR:
                itemView.setVisibility(View.VISIBLE);
                finder.gone(getLoadingViewId());
                finder.visible(getErrorViewId());
                finder.gone(getCompletedViewId());
                break;

            default:
                itemView.setVisibility(View.GONE);
                break;
        }
        // The state is stored after the views are updated, so the change listener is called once
        // the row already reflects the new state.
        setCurrentState(state);
    }

    public final void setCurrentState(@State int newState) {
        @State int previousState = mCurrentState;
        // Passing the current state is a no-op, so the redraw on every bind of a loading, complete
        // or error row fires no notification.
        if (previousState != newState) {
            // 更新状态
            mCurrentState = newState;
            // 通知状态
            if (mOnStateChangedListener != null) {
                mOnStateChangedListener.onStateChanged(previousState, newState);
            }
        }
    }

    public final void refreshState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // 通知数据集更新，能改变UI在于setCurrentState方法内部会通知状态，
            // 更新UI完全由switchState方法处理，故可任意通知一个位置上的数据集更新，
            // 但是前提需要满足adapter的getItemViewType回调：其返回的类型必须是
            // VIEW_TYPE_LOAD_MORE
            final int position = adapter.getItemCount() - 1;
            // Only the last adapter position is rebound. With 5 items position 4 is notified; with
            // 1 or 0 items nothing is notified.
            if (position > 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected ViewTypeHolder onCreateViewTypeHolder(
            RecyclerAdapter<D> adapter,
            ViewGroup parent
    ) {
        // The holder simply wraps the view from createLoadMoreView.
        return new ViewTypeHolder(createLoadMoreView(adapter, parent));
    }

    @Override
    protected void registerChildViewClickEvent(
            RecyclerAdapter<D> adapter,
            ViewTypeHolder holder,
            ViewGroup parent
    ) {
        // Runs once per created holder. If the subclass's view has no error view, no retry click
        // is set.
        View target = holder.getFinder().find(getErrorViewId());
        if (target == null) {
            return;
        }
        // Tapping retries whatever the current state is: true shows loading, false hides the row,
        // and no listener shows complete.
        target.setOnClickListener(v -> {
            if (mLoadMoreListener != null) {
                if (mLoadMoreListener.onPerformLoadMore()) {
                    switchState(STATE_LOADING, holder);
                } else {
                    switchState(STATE_IDLE, holder);
                }
            } else {
                switchState(STATE_COMPLETE, holder);
            }
        });
    }

    /**
     * Return true if a load was started, false if none was started.
     */
    public interface LoadMoreListener {
        boolean onPerformLoadMore();
    }

    public interface OnStateChangedListener {
        void onStateChanged(@State int previousState, @State int currentState);
    }
}
