/*
 * Draws a row of dots, one per page of an attached ViewPager, centered horizontally, with the
 * current page at full opacity and the rest at 30 percent. It registers itself as the pager's
 * page-change listener and redraws on every scroll callback, reading the current item at draw
 * time. Nothing is drawn until setViewPager supplies a pager, and that pager must have an adapter.
 */
package com.calculator.velrevel.launcher.widget;

import galbetor.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public final class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dimmedPage = -1;
    private int currentPage;
    private final float dotGap;
    private final float dotSize;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dotGap = ViewUtils2.dpToPx(4.0f);
        dotSize = ViewUtils2.dpToPx(8.0f);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ViewUtils2.dpToPx(4.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Each dot gets a slot of its size plus a gap on both sides; e.g. 3 pages with 8 dp dots
        // and 4 dp gaps give 16 dp slots, 48 dp in all, shifted so the row's center meets the
        // view's center.
        float xSize = dotSize + dotGap * 2;
        float totalWidth = xSize * count;
        canvas.translate(getWidth() / 2f - totalWidth / 2f, 0);

        if (currentPage != viewPager.getCurrentItem()) {
            currentPage = viewPager.getCurrentItem();
        }

        for (int i = 0; i < count; i++) {
            if (i == viewPager.getCurrentItem()) {
                if (dimmedPage == -1) {
                    dimmedPage = i;
                }
                paint.setAlpha(255);
                // Dot i is centered one gap plus half a dot into its slot: 8, 24 and 40 dp in the
                // example above.
                canvas.drawCircle(dotGap + dotSize / 2f + (dotSize + dotGap * 2) * i,
                        getHeight() / 2,
                        dotSize / 2f, paint);
            } else if (i != viewPager.getCurrentItem()
                    && i == dimmedPage) {
                paint.setAlpha((int) (0.3f * 255));
                canvas.drawCircle(dotGap + dotSize / 2f + (dotSize + dotGap * 2) * i,
                        getHeight() / 2,
                        dotSize / 2f, paint);
                dimmedPage = -1;
            } else {
                paint.setAlpha((int) (0.3f * 255));
                canvas.drawCircle(dotGap + dotSize / 2f + (dotSize + dotGap * 2) * i,
                        getHeight() / 2,
                        dotSize / 2f, paint);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redraws on every scroll step so the bright dot follows the pager's current item.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    public final void setViewPager(@Nullable ViewPager viewPager) {
        // Detaches from any earlier pager before attaching a new one, so this view never listens
        // to two pagers; passing null only detaches.
        if (viewPager == null && this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        } else {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(this);
            }
            this.viewPager = viewPager;
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this);
            }
        }
        invalidate();
    }
}
