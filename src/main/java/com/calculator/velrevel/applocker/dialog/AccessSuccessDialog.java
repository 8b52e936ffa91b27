/*
 * Shows a dialog with a five-column grid of app icons, one per LockedBean, and dismisses it when
 * firstTextView is tapped. onCreate applies the window layout and then builds the grid and its
 * adapter in initViews. setData passes the list on to that adapter, so it only has an effect after
 * onCreate has run. Each row loads its icon through ViewRequestManagers, keyed by the bean's
 * package name.
 */
package com.calculator.velrevel.applocker.dialog;

import galbetor.BaseBindingDialog;
import kotlin.jvm.internal.Intrinsics;
import galbetor.PackageName;
import galbetor.ViewRequestManagers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.data.LockedBean;
import com.calculator.velrevel.databinding.DialogAccessSuccessBinding;

import java.util.ArrayList;
import java.util.List;

public final class AccessSuccessDialog extends BaseBindingDialog<DialogAccessSuccessBinding> {

    private Context context;
    /**
     * Stays null until initViews runs from onCreate, so a setData call made before the dialog is
     * created is silently dropped.
     */
    private AppIconAdapter adapter;

    public AccessSuccessDialog(Context context, int themeResId) {
        super(context, themeResId, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Registers the dialog itself as the click handler for firstTextView, so onClick receives the
     * tap.
     */
    private void initViews() {
        getBinding().firstTextView.setOnClickListener(this);

        // Five columns per row: for example, 12 icons lay out as rows of 5, 5 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        adapter = context != null ? new AppIconAdapter(context) : null;
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    protected DialogAccessSuccessBinding createBinding() {
        DialogAccessSuccessBinding inflate = DialogAccessSuccessBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(mContext))");
        return inflate;
    }

    /**
     * Forwards the list itself, not a copy, so later changes to the caller's list show up on the
     * next rebind.
     */
    public final void setData(List<LockedBean> datas) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        if (adapter != null) {
            adapter.setData(datas);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window layout is applied before the views are wired up, and the adapter exists only
        // after this method returns.
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        initViews();
    }


    private static final class AppIconAdapter extends RecyclerView.Adapter<AppIconAdapter.ViewHolder> {
        private final Context context;
        /**
         * Starts empty, so getItemCount reports 0 and nothing is drawn until setData is called.
         */
        private List<LockedBean> items;

        public AppIconAdapter(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            this.items = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflated with attachToRoot false, because the RecyclerView attaches the row view
            // itself.
            View view = LayoutInflater.from(context).inflate(2131624416, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Reuses the holder's cached ImageView both to obtain the request manager and as the
            // load target, so a recycled row gets the icon for its new position.
            ViewRequestManagers.getViewRequestManager(holder.getImageView())
                    .load(new PackageName(items.get(position).getPkgName()))
                    .into(holder.getImageView());
        }

        public final void setData(List<LockedBean> datas) {
            Intrinsics.checkNotNullParameter(datas, "datas");
            this.items = datas;
            // Rebinds every row, since the whole list may have been replaced.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Looks up the ImageView once per inflated row, so binding does not search the view tree
         * again.
         */
        public static final class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                imageView = itemView.findViewById(R.id.imageView);
            }

            public final ImageView getImageView() {
                return this.imageView;
            }
        }

    }

}
