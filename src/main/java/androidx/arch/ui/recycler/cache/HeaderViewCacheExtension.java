/*
 * Collects header views as children of a single vertical LinearLayout and hands that one container
 * to RecyclerView whenever it asks for position 0 with the header view type. Every other request
 * gets null, so RecyclerView falls back to its own recycling. Divider settings pass straight
 * through to the container, and the header count is the container's child count.
 */
package androidx.arch.ui.recycler.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 具有Header视图的Cache
 *
 */
public class HeaderViewCacheExtension extends ContainsHeaderCacheExtension {
    /**
     * Created once in the constructor and returned unchanged on every header request.
     */
    private final LinearLayout mHeaderLayout;
    /**
     * Header的iD
     */
    private long mHeaderId = -1;

    /**
     * <p>建立缓存扩展{@link HeaderViewCacheExtension}的实例.</p>
     * <Code>HeaderViewCacheExtension extension = new HeaderViewCacheExtension(context);</Code>
     * <Code>LinearLayout headerView = ...;
     *      extension.addHeader(headerView);</Code>
     * <Code>extension.setHeaderItemId(1001L);</Code>
     *
     * <Code>RecyclerView mListView = ...;
     *      mListView.setCacheExtension(extension);</Code>
     *
     * @param context 用于创建Header容器视图的上下文
     */
    public HeaderViewCacheExtension(Context context) {
        mHeaderLayout = new LinearLayout(context);
        // RecyclerView.LayoutParams are used because the container goes straight to RecyclerView
        // as an item view; it takes the full width and a height that fits its children.
        mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Returning null tells RecyclerView this extension has no view for the position, so it goes on
     * to its normal recycled-view pools or creates a new view.
     */
    @Override
    public View getExtraCacheView(@NonNull RecyclerView.Recycler recycler, int position, int type) {
        // 无任何缓存
        return null;
    }

    @Override
    public View getHeaderView(@NonNull RecyclerView.Recycler recycler) {
        return mHeaderLayout;
    }

    @Override
    public void setShowDividers(int showDividers) {
        mHeaderLayout.setShowDividers(showDividers);
    }

    @Override
    public void setHeaderDivider(Drawable dividerDrawable) {
        mHeaderLayout.setDividerDrawable(dividerDrawable);
    }

    @Override
    public void setHeaderDividerPadding(int dividerPadding) {
        mHeaderLayout.setDividerPadding(dividerPadding);
    }

    @Override
    public void addHeader(View headerView) {
        mHeaderLayout.addView(headerView);
    }

    @Override
    public long getHeaderId() {
        return mHeaderId;
    }

    @Override
    public int getHeaderCount() {
        // Each added header is one child of the container, so the count rises by one per addHeader
        // and falls by one per removeHeader of a view that was added.
        return mHeaderLayout.getChildCount();
    }

    @Override
    public void removeHeader(View headerView) {
        mHeaderLayout.removeView(headerView);
    }

    /**
     * Sets the value that getHeaderId returns; until this is called it stays -1.
     */
    public void setHeaderItemId(long headerId) {
        mHeaderId = headerId;
    }
}
