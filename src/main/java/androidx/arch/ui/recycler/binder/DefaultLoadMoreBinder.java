/*
 * Builds the load-more footer in code: a 60dp-tall FrameLayout holding an inflated loading layout
 * plus two centred text views for the error and completed messages. The three id getters connect
 * these views to LoadMoreBinder.switchState, which shows at most one of them at a time. Only the
 * error and completed views are created here, so a view carrying the loading id has to come from
 * the inflated layout for the loading state to toggle anything.
 */
package androidx.arch.ui.recycler.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.arch.ui.recycler.R;
import androidx.arch.ui.recycler.adapter.RecyclerAdapter;

/**
 * A LoadMoreBinder implementation that generates a default load more view.
 *
 */
public class DefaultLoadMoreBinder<D> extends LoadMoreBinder<D> {

    @Override
    protected View createLoadMoreView(RecyclerAdapter<?> adapter, ViewGroup parent) {
        Context context = parent.getContext();
        // Converts 60dp to pixels using the system display metrics, not the context's. At density
        // 2.0 this gives 120px; at 2.625 it gives 157.5, which the int cast truncates to 157.
        int height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60,
                Resources.getSystem().getDisplayMetrics()
        );
        FrameLayout layout = new FrameLayout(context);
        // Full width, fixed height, so the footer row keeps the same size in every state.
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching; the view is added to the frame instead.
        layout.addView(LayoutInflater.from(context).inflate(
                R.layout.arch_supports_loading_state_layout,
                parent,
                false
        ));

        // Both tip views are centred and overlap in the same frame. The visibility toggling in
        // switchState keeps only one showing.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        TextView errorTips = new TextView(context);
        errorTips.setLayoutParams(params);
        errorTips.setText(R.string.loading_error_tips);
        errorTips.setTextSize(14F);
        errorTips.setTextColor(Color.parseColor("#333333"));
        // This id is what getErrorViewId returns, so registerChildViewClickEvent finds this view
        // and attaches the retry click to it.
        errorTips.setId(R.id.id_state_error);
        layout.addView(errorTips);

        FrameLayout.LayoutParams completedParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        completedParams.gravity = Gravity.CENTER;

        TextView completedTips = new TextView(context);
        completedTips.setLayoutParams(completedParams);
        completedTips.setText(R.string.loading_completed_tips);
        completedTips.setTextSize(14F);
        completedTips.setTextColor(Color.parseColor("#333333"));
        completedTips.setId(R.id.id_state_completed);
        layout.addView(completedTips);
        return layout;
    }

    @Override
    protected int getLoadingViewId() {
        // Must match a view inside the inflated loading layout, since no loading view is created
        // in code.
        return R.id.id_state_loading;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.id_state_error;
    }

    @Override
    protected int getCompletedViewId() {
        return R.id.id_state_completed;
    }
}
