/*
 * Base RecyclerView adapter that keeps its rows in an internal list and leaves view creation and
 * binding to subclasses. onCreateViewHolder wraps whatever binding createBinding returns in the
 * shared ViewHolder, and onBindViewHolder hands that holder and the position to bindItem; the row
 * count is the list size.
 */
package com.renrafen.velrevel.base.model.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * The row count comes from this list; callers change it through getItems, and nothing here
     * calls a notify method after a change, so that is left to the caller.
     */
    private final List<T> items = new ArrayList<>();


    @Override
    public void onBindViewHolder(@NonNull BaseAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        // The holder's binding is typed only as ViewBinding, so bindItem implementations cast it
        // back to VB.
        bindItem(holder, position);

    }

    /**
     * 绑定数据到 ViewHolder
     *
     * @param holder   ViewHolder 实例
     * @param position 数据项位置
     */
    public abstract void bindItem(ViewHolder holder, int position);

    @NonNull
    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        return new ViewHolder(createBinding(parent, viewType));
    }

    /**
     * 创建 ViewBinding 实例
     */
    public abstract VB createBinding(ViewGroup parent, int viewType);


    @Override
    public int getItemCount() {
        return items.size();
    }


    public final List<T> getItems() {
        return items;
    }


    /**
     * ViewHolder 用于保存视图实例 自定义 ViewHolder 类，包装 ViewBinding 实例
     * @property binding ViewBinding 实例
     */

    public static final class ViewHolder extends RecyclerView.ViewHolder{

        private final ViewBinding binding;

        public ViewHolder(@NonNull ViewBinding binding) {
            // The binding's root view becomes the holder's itemView, so each holder wraps one
            // inflated layout.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding,"binding");
            this.binding=binding;
        }

        public final ViewBinding getBinding() {
            return binding;
        }
    }

}
