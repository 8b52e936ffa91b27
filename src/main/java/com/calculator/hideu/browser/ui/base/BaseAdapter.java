/*
 * Base RecyclerView adapter over a mutable items list. onCreateViewHolder asks the subclass for a
 * binding through createBinding and wraps it in the shared ViewHolder, and onBindViewHolder hands
 * the holder and position to bindItem.
 */
package com.calculator.hideu.browser.ui.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    public final List<T> items = new ArrayList<>();

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is stored as plain ViewBinding, so bindItem has to cast it back to VB.
         */
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    abstract public VB createBinding(ViewGroup parent, int viewType);

    abstract public void bindItem(ViewHolder holder, int position);

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ViewHolder(createBinding(parent, viewType));
    }

    @Override
    public int getItemCount() {
        // The count follows items directly, so changes to the list need a matching notify call
        // before RecyclerView sees them.
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        bindItem(holder, position);
    }


}
