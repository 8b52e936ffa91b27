/*
 * LinearLayout base that reports whether a page is idle. It takes the RecyclerView from the
 * CustomScreenPage singleton once, in the constructor, and calls initView before any subclass
 * field initialisers run. isScrollIdle combines that list's scroll state with whether this view is
 * attached.
 */
package galbetor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.customscreen.CustomScreenPage;

public abstract class ScrollAwareLayout extends LinearLayout {
    protected Context context;
    protected RecyclerView recyclerView;
    protected boolean attached;

    public ScrollAwareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollAwareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        recyclerView = CustomScreenPage.getInstance().getRecyclerView();
        initView(context);
    }

    protected abstract void initView(Context context);

    public abstract void onHide();

    public abstract void onShow();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public boolean isScrollIdle() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            int scrollState = recyclerView.getScrollState();
            // States 1 and 2 are RecyclerView's dragging and settling, so idle means neither is
            // true and the view is attached. With no RecyclerView, only attachment counts.
            if (scrollState == 2 || scrollState == 1) {
                return false;
            }
        }
        return this.attached;
    }
}
