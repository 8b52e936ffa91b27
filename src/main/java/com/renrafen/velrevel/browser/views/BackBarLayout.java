/*
 * Builds a fixed-height header bar from an inflated layout that holds a title text and a back
 * icon. The constructor reads the title and a level-one flag from XML attributes. Setters can
 * later change the title, swap the icon between an exit drawable and a navigate-before drawable,
 * and attach a click handler to the icon.
 */
package com.renrafen.velrevel.browser.views;

import galbetor.DensityUtils;
import galbetor.ReservedSlot80;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrafen.velrevel.browser.R;

public final class BackBarLayout extends ConstraintLayout {

    private final TextView titleView;
    private final ImageView backView;
    /**
     * Keeps the last listener given to setOnBackClickListener, which also installs it on backView;
     * the field is cleared on detach.
     */
    private View.OnClickListener backClickListener;

    public BackBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the children straight into this ConstraintLayout, so it must run before the
        // findViewById lookups of titleTv and backView below.
        LayoutInflater.from(getContext()).inflate(R.layout.browser2_view_back_bar_layout, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BackBarLayout);
        String title = ta.getString(R.styleable.BackBarLayout_title);
        // A missing title attribute comes back as null, so an empty string is shown instead.
        if (title == null) {
            title = "";
        }
        boolean levelOnePage = ta.getBoolean(R.styleable.BackBarLayout_level_one_page, false);
        ta.recycle();

        titleView = findViewById(R.id.titleTv);
        titleView.setText(title);

        backView = findViewById(R.id.backView);
        // Only the true case changes the icon here; otherwise the drawable from the inflated
        // layout stays.
        if (levelOnePage) {
            backView.setImageResource(R.drawable.browser2_ic_exit_right);
        }
    }

    // Default-argument constructor: bits in mask select the defaults for attrs and defStyle.
    public BackBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int mask, ReservedSlot80 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the field is dropped; the listener already set on backView is not removed.
        backClickListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width passes through unchanged, while height is always exactly 56dp in pixels,
        // overriding wrap_content or match_parent heights.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(DensityUtils.dpToPxInt(56), MeasureSpec.EXACTLY));
    }

    public void setLevelOnePage(boolean bool) {
        if (bool) {
            backView.setImageResource(R.drawable.browser2_ic_exit_right);
        } else {
            backView.setImageResource(R.drawable.browser2_ic_navigate_before);
        }
    }

    public void setOnBackClickListener(@NonNull View.OnClickListener onBackClickListener) {
        this.backClickListener = onBackClickListener;
        backView.setOnClickListener(onBackClickListener);
    }

    public void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
    }

    public void setTitle(@NonNull String text) {
        titleView.setText(text);
    }

}
