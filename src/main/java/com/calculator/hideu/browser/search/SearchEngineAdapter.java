/*
 * Lists search engines in a RecyclerView, each row showing the engine's icon and name, plus a
 * selector drawable on the row at selectedPosition. Rows are drawn from the entities list, which
 * starts empty. Clicks are handled by a SearchEngineClickListener built with this adapter and the
 * holder.
 */
package com.calculator.hideu.browser.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.hideu.R;
import app.browser.search.SearchEngineClickListener;
import app.search.engine.SearchEngine;
import com.calculator.velrevel.databinding.BrowserItemPopupEngineBinding;
import com.calculator.hideu.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEngineAdapter extends RecyclerView.Adapter<SearchEngineAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SearchEngine engine);
    }

    public final OnItemClickListener listener;
    public final List<SearchEngine> entities;
    /**
     * Current selected position
     */
    public int selectedPosition;

    public SearchEngineAdapter(OnItemClickListener listener) {
        this.listener = listener;
        this.entities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final SearchEngine entity = this.entities.get(i);
        // selectedPosition defaults to 0, so the first row shows the selector until the field
        // changes; a change only shows after the affected rows are rebound.
        final boolean isSelected = this.selectedPosition == i;
        Intrinsics.checkNotNullParameter(entity, "entity");
        // In RTL layouts the selector goes in the left drawable slot, and in LTR in the right one;
        // resource id 0 leaves a slot empty. The gravity is set for each direction too.
        if (AppUtils.isRtlLayout()){
            holder.binding.engineName.setCompoundDrawablesWithIntrinsicBounds(isSelected ? R.drawable.browser_icon_item_selector:0  , 0, 0, 0);
            holder.binding.engineName.setGravity(8388629);
        }else {
            holder.binding.engineName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelected ? R.drawable.browser_icon_item_selector:0, 0);
            holder.binding.engineName.setGravity(8388627);
        }
        holder.binding.engineIcon.setImageResource(entity.iconRes);
        holder.binding.engineName.setText(entity.nameRes);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        BrowserItemPopupEngineBinding binding = BrowserItemPopupEngineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        final ViewHolder holder = new ViewHolder(binding);
        // The listener is attached once, when the holder is created, and receives the holder
        // rather than a position, since one holder is reused for many rows.
        holder.itemView.setOnClickListener(new SearchEngineClickListener(this, holder));
        return holder;
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final BrowserItemPopupEngineBinding binding;

        public ViewHolder(BrowserItemPopupEngineBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemBinding, "binding");
            this.binding = itemBinding;
        }
    }
}
