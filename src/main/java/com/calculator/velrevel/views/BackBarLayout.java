/*
 * Page top bar with a title and a back icon, both inflated from its own layout and set up from XML
 * attributes. The title defaults to empty text, and a level-one flag swaps the back icon;
 * setLevelOnePage can change the icon again later. Its height is forced to one fixed dimension
 * whatever the parent asks. Hiding the back icon with GONE turns its space into start-side padding
 * that follows the app's RTL setting.
 */
package com.calculator.velrevel.views;

import galbetor.AppUiUtilsKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.velrevel.R;

/**
 * 用作页面顶部，含页面title，返回按钮等
 */
public final class BackBarLayout extends ConstraintLayout {

    private final TextView titleView;
    private final ImageView backView;
    /**
     * Holds the listener last passed to setOnBackClickListener; this field is cleared on detach.
     */
    private OnClickListener onBackClickListener;

    public BackBarLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BackBarLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(2131624834, this);

        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.BackBarLayout);
        String pageTitle = attributes.getString(1);
        if (pageTitle == null) {
            pageTitle = "";
        }
        boolean isLevelOnePage = attributes.getBoolean(0, false);
        attributes.recycle();

        titleView = findViewById(R.id.titleTv);
        titleView.setText(pageTitle);
        backView = findViewById(R.id.backView);
        // Only the level-one case changes the icon here. Otherwise the icon from the inflated
        // layout stays until setLevelOnePage is called.
        if (isLevelOnePage) {
            backView.setImageResource(2131231799);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onBackClickListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded: the bar is always measured at exactly this
        // dimension, truncated to whole pixels. The width spec passes through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) getResources().getDimension(2131165791), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnBackClickListener(@NonNull OnClickListener listener) {
        onBackClickListener = listener;
        backView.setOnClickListener(onBackClickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int stringRes) {
        titleView.setText(stringRes);
    }

    /**
     * 主要是设置一级页面和二级页面的返回按钮图标不同的问题
     *
     * @param isLevelOne 是否是一级页面
     */
    public void setLevelOnePage(boolean isLevelOne) {
        if (isLevelOne) {
            backView.setImageResource(2131231799);
        } else {
            backView.setImageResource(2131231628);
        }
    }

    public void setBackViewBackgroundRes(int icResId) {
        backView.setBackgroundResource(icResId);
    }

    public void setBackViewVisibility(int visibility) {
        backView.setVisibility(visibility);
        if (visibility == View.GONE) {
            // Multiplying by 1f and casting back leaves the pixel size unchanged.
            int dp = (int) (getResources().getDimensionPixelSize(2131165693) * 1f);
            // The padding goes on the start side so the title does not sit against the edge: on
            // the right in RTL, on the left otherwise. The other three sides are zeroed.
            if (AppUiUtilsKt.isRtlEnabled()) {
                setPadding(0, 0, dp, 0);
            } else {
                setPadding(dp, 0, 0, 0);
            }

        } else {
            // Any visibility other than GONE clears all padding, including INVISIBLE, where the
            // icon still takes its space.
            setPadding(0, 0, 0, 0);
        }
    }
}
