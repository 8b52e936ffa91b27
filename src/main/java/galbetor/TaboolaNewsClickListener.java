/*
 * Click listener that holds a news screen's activity, container, error view, list, adapter,
 * refresh layout, a helper function and layout params. On each click it passes all of them, plus
 * the clicked view, to NewsManager.handleViewClick. It has no logic of its own: the click behavior
 * lives in that static method, and the listener only carries the context it needs.
 */
package galbetor;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrazo.launcher.customscreen.news.taboola.NewsManager;
import com.ixrazo.launcher.customscreen.news.taboola.NewsManager$bindToActivity$lp$1;
import com.ixrazo.launcher.customscreen.news.taboola.TaboolaNewsAdapter;
import com.ixrazo.launcher.customscreen.news.taboola.WrongView;

public final class TaboolaNewsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final FrameLayout layout;
    public final WrongView wrongView;
    public final RecyclerView recyclerView;
    public final TaboolaNewsAdapter adapter;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final UnaryFunction helper;
    public final NewsManager$bindToActivity$lp$1 layoutParams;

    /**
     * Stores every argument without checks; handleViewClick receives them in the order declared
     * here.
     */
    public TaboolaNewsClickListener(Activity activity2, FrameLayout frameLayout, WrongView wrongView2, RecyclerView recyclerView2, TaboolaNewsAdapter taboolaNewsAdapter, SwipeRefreshLayout swipeRefreshLayout2, UnaryFunction helper2, NewsManager$bindToActivity$lp$1 layoutParams2) {
        this.activity = activity2;
        this.layout = frameLayout;
        this.wrongView = wrongView2;
        this.recyclerView = recyclerView2;
        this.adapter = taboolaNewsAdapter;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.helper = helper2;
        this.layoutParams = layoutParams2;
    }

    @Override
    public final void onClick(View view) {
        NewsManager.handleViewClick(this.activity, this.layout, this.wrongView, this.recyclerView, this.adapter, this.swipeRefreshLayout, this.helper, this.layoutParams, view);
    }
}
