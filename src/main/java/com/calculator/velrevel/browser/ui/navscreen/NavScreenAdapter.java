/*
 * Shows one row per NavScreenBean, with its favicon, title and snapshot, and forwards taps to the
 * owner by position. Tapping the row or its snapshot invokes onItemClickListener, and the delete
 * button invokes onItemDelete, each with the position captured when the row was bound.
 * selectedPosition marks one row as selected during binding. setData and setSelectedPosition only
 * replace state, so the caller must notify the adapter before rows redraw.
 */
package com.calculator.velrevel.browser.ui.navscreen;

import kotlin.jvm.internal.Intrinsics;
import galbetor.NavScreenBean;
import galbetor.UnaryFunction;
import kotlin.Unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.BrowserItemNavScreenBinding;

import java.util.List;

public final class NavScreenAdapter extends RecyclerView.Adapter<NavScreenAdapter.ViewHolder> {
    private final UnaryFunction<Integer, Unit> onItemClickListener;
    private final UnaryFunction<Integer, Unit> onItemDelete;
    /**
     * Used both to inflate rows and to read the string resource that titles are compared against.
     */
    private Context context;
    private List<NavScreenBean> data;
    /**
     * Index of the row drawn as selected, compared with each bound position.
     */
    private int selectedPosition;

    /**
     * Row taps and snapshot taps (lambda$4) both reach onItemClickListener with the same position.
     */
    private static final void onBindViewHolder$lambda$2(NavScreenAdapter navScreenAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(navScreenAdapter, "this$0");
        navScreenAdapter.onItemClickListener.invoke(Integer.valueOf(i));
    }

    /**
     * Delete-button tap; it only invokes onItemDelete, leaving any removal and notification to the
     * callback owner.
     */
    private static final void onBindViewHolder$lambda$3(NavScreenAdapter navScreenAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(navScreenAdapter, "this$0");
        navScreenAdapter.onItemDelete.invoke(Integer.valueOf(i));
    }

    private static final void onBindViewHolder$lambda$4(NavScreenAdapter navScreenAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(navScreenAdapter, "this$0");
        navScreenAdapter.onItemClickListener.invoke(Integer.valueOf(i));
    }

    /**
     * Swaps the list reference without any notify call; getItemCount and onBindViewHolder read the
     * new list from then on.
     */
    public final void setData(List<NavScreenBean> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.data = list;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up at the next
     * bind.
     */
    public NavScreenAdapter(Context mCtx,
                            List<NavScreenBean> data, int selectedPosition,
                            UnaryFunction<? super Integer, Unit> onItemClickListener, UnaryFunction<? super Integer, Unit> onItemDelete) {
        super();
        Intrinsics.checkNotNullParameter(mCtx, "mCtx");
        Intrinsics.checkNotNullParameter(data, "mData");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        Intrinsics.checkNotNullParameter(onItemDelete, "onItemDelete");
        this.context = mCtx;
        this.data = data;
        this.selectedPosition = selectedPosition;
        this.onItemClickListener = (UnaryFunction<Integer, Unit>) onItemClickListener;
        this.onItemDelete = (UnaryFunction<Integer, Unit>) onItemDelete;
    }

    @Override
    public NavScreenAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflation uses the stored context rather than the parent's, and attachToParent is false
        // because RecyclerView adds the row itself.
        BrowserItemNavScreenBinding inflate = BrowserItemNavScreenBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(mCtx), parent, false)");
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "view.root");
        // Only the root is kept, and the holder looks up its four views again by id.
        return new NavScreenAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(NavScreenAdapter.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        NavScreenBean navScreenBean = this.data.get(i);
        Bitmap bitmap = navScreenBean.getFavicon();
        // Only non-null fields are applied. A null favicon, title or snapshot clears that view.
        if (bitmap != null) {
            // When a favicon is present, a title equal to string resource 2131953073 shows a fixed
            // drawable instead of that favicon. Without a favicon this check is skipped and the
            // icon is cleared.
            if (Intrinsics.areEqual(navScreenBean.getTitle(), this.context.getResources().getString(2131953073))) {
                viewHolder.getIcon().setImageResource(2131231327);
            } else {
                viewHolder.getIcon().setImageBitmap(bitmap);
            }
        } else {
            viewHolder.getIcon().setImageDrawable(null);
        }
        String title = navScreenBean.getTitle();
        if (title != null) {
            viewHolder.getTitle().setText(title);
        } else {
            viewHolder.getTitle().setText("");
        }
        Bitmap screenBg = navScreenBean.getScreenBg();
        if (screenBg != null) {
            viewHolder.getSnapWindow().setImageBitmap(screenBg);
        } else {
            viewHolder.getSnapWindow().setImageDrawable(null);
        }
        // The callbacks receive this bind-time index, so after the list changes the affected rows
        // must be rebound for the reported index to match the data.
        int i2 = i;
        viewHolder.itemView.setOnClickListener(view -> {
            onBindViewHolder$lambda$2(this, i2, view);
        });
        viewHolder.getSnapWindow().setOnClickListener(view -> {
            onBindViewHolder$lambda$4(this, i2, view);
        });
        viewHolder.getDeleteButton().setOnClickListener(view -> {
            onBindViewHolder$lambda$3(this, i2, view);
        });
        // The selected state is set on every bind, so recycled rows lose a stale selection; a new
        // selectedPosition appears only on rows bound afterwards.
        viewHolder.itemView.setSelected(this.selectedPosition == i2);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Does not notify, so the caller must rebind both the old and the new selected rows.
     */
    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    /**
     * Looks up the four child views once so binding does not search the view tree each time. Each
     * lookup throws if the layout lacks that id.
     */
    public static final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final ImageView deleteButton;
        private final ImageView snapWindow;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.iv_web_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_web_icon)");
            this.icon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_web_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_web_title)");
            this.title = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.iv_delete);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.iv_delete)");
            this.deleteButton = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.iv_snap_window);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.iv_snap_window)");
            this.snapWindow = (ImageView) findViewById4;
        }

        public final ImageView getDeleteButton() {
            return this.deleteButton;
        }

        public final ImageView getSnapWindow() {
            return this.snapWindow;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final ImageView getIcon() {
            return this.icon;
        }
    }
}
