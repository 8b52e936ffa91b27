package com.renrafen.velrevel.browser.ui.navscreen;

import kotlin.jvm.internal.Intrinsics;
import galbetor.NavScreenBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.R$id;
import com.renrafen.velrevel.browser.databinding.Browser2ItemNavScreenBinding;

import java.util.List;

/**
 * 网页窗口列表适配器
 */
public final class NavScreenAdapter extends RecyclerView.Adapter<NavScreenAdapter.ViewHolder> {

    /**
     * Holder looks up each child view once by id, so binding does no view searches.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;

        private final ImageView snapView;

        private final View bgView;

        private final ImageView deleteView;

        private final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R$id.iv_web_icon);
            titleView = itemView.findViewById(R$id.tv_web_title);
            deleteView = itemView.findViewById(R$id.iv_delete);
            snapView = itemView.findViewById(R$id.iv_snap_window);
            bgView = itemView.findViewById(R$id.bgView);
        }

        public View getBgView() {
            return bgView;
        }

        public ImageView getDeleteView() {
            return deleteView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getSnapView() {
            return snapView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    private Context context;

    private List<NavScreenBean> items;

    private int selectedPosition;



    private final Function1<Integer,Unit> onItemClickListener;
    private final Function1<Integer,Unit> onItemDeleteListener;


    /**
     * Items are held by reference, not copied. The callbacks receive the adapter position of the
     * row that was clicked.
     */
    public NavScreenAdapter(Context context ,
                            List<NavScreenBean> items,int selectedPosition ,
                            Function1<? super Integer, Unit> onItemClickListener,
                            Function1<? super Integer, Unit> onItemDelete) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        Intrinsics.checkNotNullParameter(onItemDelete, "onItemDelete");
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        // This unchecked cast is sound because a function that accepts a supertype of Integer also
        // accepts Integer.
        this.onItemClickListener = (Function1<Integer, Unit>) onItemClickListener;
        this.onItemDeleteListener = (Function1<Integer, Unit>) onItemDelete;
    }


    private static final void onItemViewClick(final NavScreenAdapter adapter, final int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.onItemClickListener.invoke(position);
    }



    private static final void onDeleteClick(final NavScreenAdapter adapter, final int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.onItemDeleteListener.invoke(position);
    }

    private static final void onIconClick(final NavScreenAdapter adapter, final int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.onItemClickListener.invoke(position);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final NavScreenAdapter adapter = this;



        // A null favicon, title or snapshot leaves the recycled holder showing whatever it had
        // before. The view is not cleared.
        NavScreenBean mHistoryItem = items.get(position);
        Bitmap favicon = mHistoryItem.getFavicon();
        if (favicon != null) {
            holder.getIconView().setImageBitmap(favicon);
        }
        String title = mHistoryItem.getTitle();
        if (title != null) {
            holder.getTitleView().setText(title);
        }
        Bitmap screenBg = mHistoryItem.getScreenBg();
        if (screenBg != null) {
            holder.getSnapView().setImageBitmap(screenBg);
        }

        // The position is captured at bind time. Callbacks keep getting that index until the row
        // is bound again.
        holder.itemView.setOnClickListener(it -> {
            onItemViewClick(adapter, position, it);
        });


        // Tapping the snapshot reports through the same item-click callback as tapping the row.
        holder.getSnapView().setOnClickListener( it ->{
            onIconClick(adapter,position,it);
        });

        holder.getDeleteView().setOnClickListener(it -> {
            onDeleteClick(adapter, position, it);
        });

        // The selected state is written on every bind, so a recycled row drops a stale highlight.
        holder.getBgView().setSelected(selectedPosition == position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed for layout params but not attached, because RecyclerView attaches
        // the item view itself.
        Browser2ItemNavScreenBinding view = Browser2ItemNavScreenBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(LayoutInflater.from(mCtx), parent, false)");

        ConstraintLayout root = view.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "view.root");
        return new ViewHolder(root);
    }

    /**
     * This only stores the value. Rows change their highlight when they are next bound.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * This swaps the list reference without notifying the adapter. The caller decides when rows
     * are refreshed.
     */
    public final void setItems(List<NavScreenBean> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        items = list;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }


}
