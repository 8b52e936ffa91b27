/*
 * Every touch event goes both to normal WebView handling and to a GestureDetector, whose inner
 * listener compares scroll events in pairs before reporting a vertical scroll. onTouchEvent keeps
 * the clamped touch-down point available through getDownX/getDownY and reports finger release.
 * setWebViewClient keeps a weak reference to a BrowserWebClient, which goBack and goForward use
 * for the refresh. Listener, title-bar state and down point are plain fields set from outside.
 */
package com.calculator.velrevel.browser.ui.home;

import galbetor.BrowserWebClient;
import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calculator.velrevel.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * A WebView that reports touch release and steady vertical scrolling to a ScrollListener. It
 * remembers a clamped touch-down point and refreshes its BrowserWebClient after back or forward
 * navigation.
 */
public final class TouchTrackingWebView extends WebView {

    /**
     * Weak, so this view does not keep the client alive; set only for BrowserWebClient instances.
     */
    private WeakReference<BrowserWebClient> weakClient;

    /**
     * Holds at most two scroll directions at a time, true meaning distanceY was positive.
     */
    private final List<Boolean> scrollDirections = new ArrayList<>();
    private ScrollListener scrollListener;
    /**
     * Changes how far from the bottom the recorded touch-down Y may go.
     */
    private boolean titleBarShow = true;

    /**
     * Both constructors end in the two-argument one, which replaces these dp defaults with
     * resource dimensions.
     */
    private float edgeMargin = DimensionUtils.dpToPx(20);
    private float barHeight = DimensionUtils.dpToPx(50);

    private float downX;
    private float downY;

    private GestureDetector gestureDetector;

    public TouchTrackingWebView(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TouchTrackingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        edgeMargin = context.getResources().getDimension(R.dimen.edge_margin);
        barHeight = context.getResources().getDimension(R.dimen.title_bar_height);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // The WebView always handles the event, but the returned value is the detector's, which is
        // true for a down event because onDown returns true.
        super.dispatchTouchEvent(ev);
        return gestureDetector != null && gestureDetector.onTouchEvent(ev);
    }

    public final float getDownX() {
        return downX;
    }

    public final float getDownY() {
        return downY;
    }

    @Override
    public void goBack() {
        super.goBack();
        if (weakClient != null) {
            var c = weakClient.get();
            if (c != null) {
                // Refreshes the client after navigating, if it is still alive.
                c.refresh();
            }
        }
    }

    @Override
    public void goForward() {
        super.goForward();
        if (weakClient != null) {
            var c = weakClient.get();
            if (c != null) {
                c.refresh();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Integer action = event != null ? event.getAction() : null;
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            final var x = event.getRawX();
            // Raw screen coordinates are compared against bounds built from the view's own width,
            // top and bottom. With edge 20, bar 50 and width 1080, x = 30 gives 20, x = 1050 gives
            // 1010 and x = 500 gives 475.
            final var y = event.getRawY();

            // Remember the touch-down point, kept clear of the view's edges and bars
            downX = x < (edgeMargin + barHeight) ? edgeMargin :
                    x > (getWidth() - barHeight - edgeMargin) ? (float) (getWidth() - edgeMargin - barHeight) : x - (barHeight / 2);
            // Near the top, Y snaps to the view top plus the edge margin. Near the bottom, it
            // becomes the bottom minus the edge margin, and also minus a bar height when the title
            // bar is hidden. Otherwise it is a full bar height above the finger.
            downY = y < (edgeMargin + barHeight) ? (float) (getTop() + edgeMargin) :
                    y > (getBottom() - edgeMargin) ? ((titleBarShow) ? getBottom() : getBottom() - barHeight) - edgeMargin : y - (barHeight);
        } else if (action != null && action == MotionEvent.ACTION_UP) {
            var scrollListener = this.scrollListener;
            if (scrollListener != null) {
                scrollListener.onTouchRelease();
            }
        }
        // The WebView still receives every touch, whether or not it was tracked here.
        return super.onTouchEvent(event);
    }

    public final void setDownX(float x) {
        downX = x;
    }

    public final void setDownY(float y) {
        downY = y;
    }

    public final void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        try {
            super.setOverScrollMode(overScrollMode);
        } catch (Throwable e) {
            // Tolerate failures caused by a missing WebView package
            var stackTrace = Log.getStackTraceString(e);
            Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTraceString(e)");
            // Decides by searching the stack trace text for either exception class name; any other
            // failure is rethrown unchanged.
            if (StringsKt.contains((CharSequence) stackTrace, (CharSequence) "android.content.pm.PackageManager$NameNotFoundException", false) || StringsKt.contains((CharSequence) stackTrace, (CharSequence) "android.webkit.WebViewFactory$MissingWebViewPackageException", false)) {
                e.printStackTrace();
            } else {
                throw e;
            }
        }
    }

    public final void setTitleBarShow(boolean show) {
        titleBarShow = show;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        // Any other client type leaves the previously stored weak reference in place.
        if (client instanceof BrowserWebClient) {
            weakClient = new WeakReference<>((BrowserWebClient) client);
        }
        super.setWebViewClient(client);
    }


    /**
     * onTouchRelease fires on ACTION_UP; onVerticalScroll receives the distanceY of the second of
     * two matching scroll events.
     */
    public interface ScrollListener {

        void onTouchRelease();

        void onVerticalScroll(float distance);
    }

    /**
     * Returning true from onDown, onFling and onSingleTapUp makes the detector keep consuming the
     * gesture, so onScroll keeps being called.
     */
    public final class ScrollGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");
            // GestureDetector gives distanceY as previous minus current position, so true means
            // the finger moved up; zero counts as down.
            scrollDirections.add(distanceY > 0.0f);

            // Report a scroll only when two consecutive events go the same way
            if (scrollDirections.size() >= 2) {
                // The two booleans must be equal. Distances 5 then 3 report 3, while 5 then −2
                // report nothing.
                if ((scrollDirections.get(0) && scrollDirections.get(1)) || (!scrollDirections.get(0) && !scrollDirections.get(1))) {
                    var listener = TouchTrackingWebView.this.scrollListener;
                    if (listener != null) {
                        listener.onVerticalScroll(distanceY);

                    }
                }
                // Clearing after every pair means pairs never overlap, so at most every second
                // scroll event is reported.
                scrollDirections.clear();
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return true;
        }
    }
}
