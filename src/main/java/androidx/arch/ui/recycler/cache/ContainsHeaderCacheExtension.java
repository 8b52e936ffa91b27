package androidx.arch.ui.recycler.cache;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带Header视图的抽象缓存
 *
 */
public abstract class ContainsHeaderCacheExtension extends RecyclerView.ViewCacheExtension {
    /**
     * Header视图类型，总是0
     */
    public static final int VIEW_TYPE_HEADER = 0;

    /**
     * 添加Header视图
     *
     * @param headerView 视图实例
     */
    public abstract void addHeader(View headerView);

    /**
     * 获取Header的稳定iD(相对于RecyclerView是稳定的)
     *
     * @return Header iD
     */
    public abstract long getHeaderId();

    /**
     * Header视图的数量
     *
     * @return 数量
     */
    public abstract int getHeaderCount();

    /**
     * 移除Header视图
     *
     * @param headerView 视图实例
     */
    public abstract void removeHeader(View headerView);

    /**
     * Final so subclasses cannot change the routing: only position 0 with view type
     * VIEW_TYPE_HEADER gets the header, and every other request goes to getExtraCacheView.
     */
    @Override
    @Nullable
    public final View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
        // Both must match, so the adapter has to report type 0 for position 0; any item at
        // position 0 with type 0 receives the header view. Returning null lets RecyclerView fall
        // back to its own recycling and the adapter.
        if (position == 0 && type == VIEW_TYPE_HEADER) {
            return getHeaderView(recycler);
        }
        // 从被选中的数据缓存中获取视图
        return getExtraCacheView(recycler, position, type);
    }

    /**
     * 获取选中的数据缓存中包含的视图
     *
     * @param recycler 回收器
     * @param position 位置
     * @param type     类型(ItemViewType)
     * @return 缓存的视图
     */
    public abstract View getExtraCacheView(@NonNull RecyclerView.Recycler recycler, int position, int type);

    /**
     * 获取Header视图的实例
     *
     * @param recycler 回收器
     * @return 视图实例
     */
    public abstract View getHeaderView(@NonNull RecyclerView.Recycler recycler);

    /**
     * 设置RecyclerView是否显示Header分割线(见{@link android.widget.LinearLayout#setShowDividers(int)})
     *
     * @param showDividers 显示分割线
     */
    public abstract void setShowDividers(int showDividers);

    /**
     * 设置RecyclerView中Header分割线
     *
     * @param dividerDrawable 分割线
     * @see android.widget.LinearLayout#setShowDividers(int)
     */
    public abstract void setHeaderDivider(Drawable dividerDrawable);

    /**
     * 设置RecyclerView中Header分割线
     *
     * @param dividerPadding 分割线与周围视图间隔
     * @see android.widget.LinearLayout#setShowDividers(int)
     */
    public abstract void setHeaderDividerPadding(int dividerPadding);
}
