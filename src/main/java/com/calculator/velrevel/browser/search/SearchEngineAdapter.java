/*
 * Shows a list of search providers with a check mark on the selected row and reports a tap to a
 * listener. updateEngines replaces the list and works out the selected row by matching query URLs.
 * onItemClick moves the selection and repaints the old and new rows. ViewHolder.bind draws each
 * row's icon, title and check mark, placing the mark according to layout direction.
 */
package com.calculator.velrevel.browser.search;

import galbetor.AppUiUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import galbetor.SearchProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.databinding.BrowserItemPopupEngineBinding;

import java.util.ArrayList;
import java.util.List;

public final class SearchEngineAdapter extends RecyclerView.Adapter<SearchEngineAdapter.ViewHolder> {


    /**
     * Must be non-null by the time a row is tapped, because onItemClick's checkNotNull throws
     * otherwise.
     */
    private final SearchEngineAdapter.OnEngineSelectedListener listener;

    private final List<SearchProvider> engines;
    /**
     * Starts at 0, so until updateEngines runs the first row is drawn as selected.
     */
    private int selectedPosition;

    public SearchEngineAdapter(OnEngineSelectedListener listener) {
        this.listener = listener;
        this.engines = new ArrayList<>();
    }

    /**
     * notifyItemChanged only schedules a rebind. By the time rows rebind, selectedPosition already
     * holds the new row, so the old row binds unchecked and the new row binds checked.
     */
    private static final void onItemClick(SearchEngineAdapter adapter, ViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = holder.getAdapterPosition();
        SearchProvider entity = adapter.engines.get(adapter.selectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
        SearchEngineAdapter.OnEngineSelectedListener selectedListener = adapter.listener;
        Intrinsics.checkNotNull(selectedListener);
        selectedListener.onEngineSelected(entity);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SearchProvider entity = this.engines.get(position);
        holder.bind(entity, this.selectedPosition == position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The click listener is attached once per holder, and the row is read from the holder when
        // tapped, so a recycled holder reports its current row.
        final ViewHolder holder = new ViewHolder(ViewHolder.FACTORY.create(parent));
        holder.itemView.setOnClickListener(it -> onItemClick(this,holder,it));
        return holder;
    }

    /**
     * A null list leaves both the rows and the selection unchanged. notifyDataSetChanged runs
     * before the selection is set, but the rebind happens later and so sees the new
     * selectedPosition. For example, with the selected URL at indexes 1 and 3, row 1 is checked.
     */
    public final void updateEngines(SearchProvider selected, List<? extends SearchProvider> engines) {
        Intrinsics.checkNotNullParameter(selected, "selected");
        if (engines != null) {
            this.engines.clear();
            this.engines.addAll(engines);
            this.notifyDataSetChanged();
            // Engines are matched by query URL from index 0 on. If none match, no row is
            // selected.
            selectedPosition = RecyclerView.NO_POSITION;
            for (int index = 0, end = engines.size(); index < end; ++index) {
                final int i = index;
                final boolean equal = Intrinsics.areEqual(selected.getQueryUrl(), engines.get(i).getQueryUrl());
                if (equal){
                    selectedPosition = i;
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.engines.size();
    }

    public interface OnEngineSelectedListener {
        void onEngineSelected(SearchProvider engine);
    }

    public static final class ViewHolder
            extends RecyclerView.ViewHolder {

        private final BrowserItemPopupEngineBinding binding;
        /**
         * Single shared factory; its private constructor prevents other instances.
         */
        public static final ViewHolder.ViewHolderFactory FACTORY = new ViewHolder.ViewHolderFactory();

        public ViewHolder(BrowserItemPopupEngineBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Drawable id 0 clears that slot. Each branch sets all four slots, so a recycled view
         * never keeps a mark on the wrong side or on an unselected row.
         */
        public final void bind(SearchProvider entity, boolean isSelected) {
            Intrinsics.checkNotNullParameter(entity, "entity");
            // The check mark sits on the leading side of the title
            if (AppUiUtilsKt.isRtlEnabled()) {
                this.binding.title.setCompoundDrawablesWithIntrinsicBounds(isSelected ? 2131231315 : 0, 0, 0, 0);
                this.binding.title.setGravity(8388629);
            } else {
                this.binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelected ? 2131231315 : 0, 0);
                this.binding.title.setGravity(8388627);
            }
            this.binding.image.setImageResource(entity.getIconRes());
            this.binding.title.setText(entity.getNameRes());
        }

        public static final class ViewHolderFactory {
            private ViewHolderFactory() {
            }

            public final BrowserItemPopupEngineBinding create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches item views itself.
                BrowserItemPopupEngineBinding binding = BrowserItemPopupEngineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return binding;
            }
        }
    }
}
