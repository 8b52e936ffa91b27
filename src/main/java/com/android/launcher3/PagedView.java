package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A row of full-size pages, one shown at a time, that the user swipes between. A swipe snaps to
 * the next page when it is fast or long enough, otherwise back to the current one.
 */
public class PagedView extends ViewGroup {
    private static final int INVALID_PAGE = -1;
    /** A fling faster than this (dp per second) turns the page. */
    private static final int FLING_THRESHOLD_VELOCITY = 500;

    /** Wraps from the last page to the first (and back) when swiped past the end. */
    public boolean mInfiniteScrolling;
    /** Lets the pages move a little past the first and last page while dragging. */
    public boolean mOverscrollEffect;
    /** "SLOW", "FAST" or any other value for the normal page snap speed. */
    public String mScrollSpeed;
    /** Name of the page transition effect. */
    public String mTransitionEffect;

    protected int mCurrentPage;
    private int mNextPage = INVALID_PAGE;
    private int mPageSpacing;
    private boolean mElasticScrolling;
    private final int[] mPagePadding = new int[4];

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mFlingThresholdVelocity;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        mFlingThresholdVelocity = (int) (FLING_THRESHOLD_VELOCITY * getResources().getDisplayMetrics().density);
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getNextPage() {
        return mNextPage != INVALID_PAGE ? mNextPage : mCurrentPage;
    }

    public void setPageSpacing(int pageSpacing) {
        mPageSpacing = pageSpacing;
        requestLayout();
    }

    /** The padding inside each page; the view's own padding stays around the whole row. */
    public void setPagePadding(int left, int top, int right, int bottom) {
        mPagePadding[0] = left;
        mPagePadding[1] = top;
        mPagePadding[2] = right;
        mPagePadding[3] = bottom;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(left, top, right, bottom);
        }
        requestLayout();
    }

    /** With elastic scrolling on, a drag past either end moves the pages by half the distance. */
    public void setElasticScrolling(boolean elasticScrolling) {
        mElasticScrolling = elasticScrolling;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setPadding(mPagePadding[0], mPagePadding[1], mPagePadding[2], mPagePadding[3]);
    }

    private int getPageWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getScrollForPage(int index) {
        return index * (getPageWidth() + mPageSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + mPageSpacing;
        }
        if (mScroller.isFinished()) {
            scrollTo(getScrollForPage(mCurrentPage), 0);
        }
    }

    /** Shows the page at once, without animation. */
    public void setCurrentPage(int page) {
        if (getChildCount() == 0) {
            return;
        }
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mCurrentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        mNextPage = INVALID_PAGE;
        scrollTo(getScrollForPage(mCurrentPage), 0);
        invalidate();
    }

    public void snapToPage(int page) {
        if (getChildCount() == 0) {
            return;
        }
        if (mInfiniteScrolling) {
            page = (page + getPageCount()) % getPageCount();
        } else {
            page = Math.max(0, Math.min(page, getPageCount() - 1));
        }
        mNextPage = page;
        int delta = getScrollForPage(page) - getScrollX();
        mScroller.startScroll(getScrollX(), 0, delta, 0, getSnapDuration());
        invalidate();
    }

    private int getSnapDuration() {
        if ("SLOW".equals(mScrollSpeed)) {
            return 750;
        } else if ("FAST".equals(mScrollSpeed)) {
            return 250;
        }
        return 450;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mNextPage != INVALID_PAGE) {
            mCurrentPage = mNextPage;
            mNextPage = INVALID_PAGE;
            onPageEndMoving();
        }
    }

    /** Called when a page snap has settled on mCurrentPage. */
    protected void onPageEndMoving() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                int maxScroll = getScrollForPage(getPageCount() - 1);
                int target = (int) (getScrollX() + dx);
                if ((target < 0 || target > maxScroll) && !mInfiniteScrolling) {
                    if (!mOverscrollEffect) {
                        target = Math.max(0, Math.min(target, maxScroll));
                    } else if (mElasticScrolling) {
                        target = (int) (getScrollX() + dx / 2);
                    }
                }
                scrollTo(target, 0);
                break;
            }
            case MotionEvent.ACTION_UP: {
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                float moved = ev.getX() - mDownX;
                int page = mCurrentPage;
                if (Math.abs(velocity) > mFlingThresholdVelocity || Math.abs(moved) > getPageWidth() / 2f) {
                    page += moved < 0 ? 1 : -1;
                }
                snapToPage(page);
                releaseVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                snapToPage(mCurrentPage);
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** Eases out: quick at first, slowing to a stop (a quintic curve). */
    public static class ScrollInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    }
}
