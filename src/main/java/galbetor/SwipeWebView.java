/*
 * Extends WebView to report scroll direction and finger release to a listener, record an adjusted
 * touch-down point, and restart a BrowserWebClient2 after back or forward navigation. Every touch
 * goes to the WebView first and then through a GestureDetector, whose listener turns pairs of
 * scroll steps into onScrolled calls. onTouchEvent clamps the raw down point away from the edges
 * and stores it in downX and downY for callers to read or override. setOverScrollMode swallows
 * failures whose stack trace matches two exception class names and rethrows all others.
 */
package galbetor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SwipeWebView extends WebView {
   
    //用于存储滑动方向的历史记录
    private final List<Boolean> directionHistory = new ArrayList<>();
    private OnScrollListener onScrollListener;


    //按下的XY坐标
    private boolean titleBarShow = true;
    private float downX;
    private float downY;
    private GestureDetector gestureDetector;
    /**
     * Weak, so the view does not keep the client alive. It is set only when a BrowserWebClient2 is
     * installed through setWebViewClient.
     */
    private WeakReference<BrowserWebClient2> weakClient;
    /**
     * These pixel margins are computed once per instance from 20 dp and 50 dp and are used only by
     * the down-point clamping in onTouchEvent.
     */
    private float edgeSize = DensityUtils.dpToPx(20f);
    private float bottomEdgeSize = DensityUtils.dpToPx(50f);

    public SwipeWebView(Context context) {
        this(context, null);
    }

    public SwipeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A single detector serves the view's whole life and feeds SwipeGestureListener.
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The WebView handles every event first and its result is dropped. The return value only
        // says whether the gesture detector consumed the event.
        super.dispatchTouchEvent(ev);
        boolean isScroll;
        isScroll = ev != null && gestureDetector != null &&
            gestureDetector.onTouchEvent(ev);
        return isScroll;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    @Override
    public void goBack() {
        // Navigation happens first. The client is then started again if it is still reachable.
        super.goBack();
        if (weakClient != null) {
            BrowserWebClient2 webClient = weakClient.get();
            if (webClient != null) {
                webClient.start();
            }
        }
    }

    @Override
    public void goForward() {
        // Same order as goBack: navigate, then start the client if it still exists.
        super.goForward();
        if (weakClient != null) {
            BrowserWebClient2 webClient = weakClient.get();
            if (webClient != null) {
                webClient.start();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //记录X,Y坐标
        Integer action = ev != null ? ev.getAction() : null;
        // Boxing to Integer lets a null event fall into the not-down branch without a crash. Only
        // ACTION_UP reaches the listener, so ACTION_CANCEL reports no release.
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if (action != null && action == MotionEvent.ACTION_UP) {
                if (onScrollListener != null) {
                    onScrollListener.onTouchUp();
                }
            }
        } else {
            float x = ev.getRawX();
            float y = ev.getRawY();
            // Raw screen X is compared with the view's own width. With edgeSize 20 px,
            // bottomEdgeSize 50 px and width 1080: x=40 stores 20, x=1050 stores 1010, and x=500
            // stores 475.
            if (x < edgeSize + bottomEdgeSize) {
                //左内测边eg
                downX = edgeSize;
            } else if (x > getWidth()-bottomEdgeSize-edgeSize) {
                //右侧边
                downX = getWidth() - edgeSize - bottomEdgeSize;
            } else {
                //正常情况下
                downX = x - bottomEdgeSize/2;
            }

            // Raw Y is compared with the view's parent-relative top and bottom. With top 0 and
            // bottom 2000: y=30 stores 20, and y=1000 stores 950. y=1990 stores 1980 when the
            // title bar shows and 1930 when it does not.
            if (y < edgeSize + bottomEdgeSize) {
                //上内侧边
                downY = getTop() + edgeSize;
            } else if (y > getBottom() - edgeSize) {
                if (titleBarShow) {
                    //下内侧边
                    downY = getBottom()-edgeSize;
                } else {
                    downY = getBottom()-bottomEdgeSize-edgeSize;
                }

            } else {
                //正常情况下
                downY = y - bottomEdgeSize;
            }
        }
        // Recording the point never changes how the WebView handles the event.
        return super.onTouchEvent(ev);
    }

    //提供必要的 setter 方法
    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public final void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        try {
            // Failures can occur here when no WebView package is available.
            super.setOverScrollMode(overScrollMode);
        } catch (Throwable throwable) {
            String stackTraceString = Log.getStackTraceString(throwable);

            // The stack trace text is tested by kotlin.text.OooOOO.Oooo000 against two exception
            // class names. If either test is true the throwable is only printed; otherwise it is
            // rethrown.
            boolean containsKey = kotlin.text.OooOOO.Oooo000(stackTraceString, "android.content.pm.PackageManager$NameNotFoundException",false,2, null);
            boolean containsKey2 = kotlin.text.OooOOO.Oooo000(stackTraceString, "android.webkit.WebViewFactory$MissingWebViewPackageException",false,2, null);
            if (containsKey || containsKey2) {
                throwable.printStackTrace();
            } else {
                throw throwable;
            }
        }
    }

    public final void setTitleBarShow(boolean titleBarShow) {
        this.titleBarShow = titleBarShow;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only a BrowserWebClient2 updates the weak reference. Setting another client type leaves
        // the earlier reference in place.
        if (client instanceof BrowserWebClient2) {
            weakClient = new WeakReference<>((BrowserWebClient2) client);
        }
        super.setWebViewClient(client);
    }


    // 自定义手势监听器
    public final class SwipeGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning true here makes the detector report down events as consumed, which
            // dispatchTouchEvent then returns.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }


        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent e2, float distanceX, float distanceY) {
            //1.滑动竖直方面的偏移量
            {
                // GestureDetector gives distanceY as previous minus current Y, so true means the
                // finger moved up.
                directionHistory.add(distanceY > 0);
            }
            //2.判断滑动方向
            {
                int size = directionHistory.size();
                // Scroll steps are judged in pairs. Matching directions call onScrolled with only
                // the second step's distance: steps +5 then +3 report 3, while +5 then -2 report
                // nothing. The list is cleared either way, so no step is compared across pairs.
                if (size >= 2) {
                    boolean lastDirection = directionHistory.get(0);
                    boolean secondLastDirection = directionHistory.get(1);
                    if ((lastDirection && secondLastDirection) || (!lastDirection && !secondLastDirection)) {
                        // 连续两个滑动方向相同，触发回调
                        OnScrollListener onScrollListener2 = onScrollListener;
                        if (onScrollListener2 != null) {
                            onScrollListener2.onScrolled(distanceY);
                        }
                    }
                    // 保持 size 不过大, 清理
                    directionHistory.clear();
                }
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return true;
        }
    }


    /**
     * onTouchUp fires on ACTION_UP. onScrolled gets the latest distanceY of a same-direction pair.
     */
    public interface OnScrollListener {
        void onTouchUp();

        void onScrolled(float distanceY);
    }
}
