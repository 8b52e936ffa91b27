/*
 * Lists search engines in a RecyclerView with a single selection marked by a check drawable.
 * setEngines replaces the list and moves the selection to the entry whose query URL matches the
 * given engine. onBindViewHolder tells each row whether its position equals selectedPosition. A
 * tap moves selectedPosition to the tapped row, rebinds the old and new rows, and hands the engine
 * to the SelectionListener.
 */
package com.renrafen.velrevel.browser.search;

import kotlin.jvm.internal.Intrinsics;
import galbetor.ReservedSlot80;
import galbetor.SearchEngineInfo;
import galbetor.UiUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.Browser2ItemPopupEngineBinding;

import java.util.ArrayList;
import java.util.List;

public final class SearchEngineAdapter extends RecyclerView.Adapter<SearchEngineAdapter.ViewHolder> {
    /**
     * Owned list, filled only by setEngines; selectedPosition indexes into it.
     */
    private final List<SearchEngineInfo> engines;
    private final SelectionListener listener;
    /**
     * Index of the checked row, 0 until a tap or a matching setEngines call changes it.
     */
    private int selectedPosition;

    public interface SelectionListener {
        void onSelected(SearchEngineInfo engine);
    }

    /**
     * The listener is not checked here; a null one fails only at the first tap, in checkNotNull.
     */
    public SearchEngineAdapter(SelectionListener listener) {
        this.listener = listener;
        this.engines = new ArrayList();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        viewHolder.bind(engines.get(i), this.selectedPosition == i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final ViewHolder holder = new ViewHolder(ViewHolder.FACTORY.inflate2(viewGroup));
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View it) {
                // Rebinds the previously checked row before moving the index, so its check mark
                // clears; with row 0 selected, tapping row 2 rebinds rows 0 and 2.
                notifyItemChanged(selectedPosition);
                selectedPosition = holder.getAdapterPosition();
                SearchEngineInfo engine = engines.get(selectedPosition);
                notifyItemChanged(selectedPosition);
                SelectionListener selectionListener = listener;
                Intrinsics.checkNotNull(selectionListener);
                selectionListener.onSelected(engine);
            }
        });
        return holder;
    }

    public final void setEngines(SearchEngineInfo selectedEngine, List<? extends SearchEngineInfo> engineList) {
        Intrinsics.checkNotNullParameter(selectedEngine, "selectedEngine");
        // A null list leaves both the rows and the selection untouched.
        if (engineList != null) {
            this.engines.clear();
            this.engines.addAll(engineList);
            // Rows rebind on the next layout pass, after this method returns, so they see the
            // selectedPosition chosen below.
            notifyDataSetChanged();
            int size = engineList.size();
            // Picks the first entry whose query URL matches selectedEngine. With
            // no match, selectedPosition keeps its previous value, which starts at 0.
            for (int i = 0; i < size; i++) {
                if (Intrinsics.areEqual(selectedEngine.getQueryUrl(), engineList.get(i).getQueryUrl())) {
                    this.selectedPosition = i;
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.engines.size();
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final Browser2ItemPopupEngineBinding binding;
        /**
         * One shared factory; the ReservedSlot80 argument is ignored, and the public constructor
         * just delegates to the private one.
         */
        public static final Factory FACTORY = new Factory((ReservedSlot80) null);

        public static final class Factory {
            private Factory() {
            }

            public  Factory(ReservedSlot80 reservedSlot80) {
                this();
            }

            public final Browser2ItemPopupEngineBinding inflate2(ViewGroup viewGroup) {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because RecyclerView attaches row views itself.
                Browser2ItemPopupEngineBinding inflate = Browser2ItemPopupEngineBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
                return inflate;
            }
        }

        public ViewHolder(Browser2ItemPopupEngineBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }



        public final void bind(SearchEngineInfo entity, boolean isSelected) {
            Intrinsics.checkNotNullParameter(entity, "entity");
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so the check
            // mark sits on the left for right-to-left apps and on the right otherwise; 0 means no
            // drawable, which clears it on unselected rows.
            if (UiUtils.isRtlApp()) {
                binding.browserPopupItem.setCompoundDrawablesWithIntrinsicBounds(isSelected ? R.drawable.browser2_ic_checked : 0, 0, 0, 0);
                binding.browserPopupItem.setGravity(8388629);
            } else {
                binding.browserPopupItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelected ? R.drawable.browser2_ic_checked : 0, 0);
                binding.browserPopupItem.setGravity(8388627);
            }
            binding.image.setImageResource(entity.getIconRes());
            binding.browserPopupItem.setText(entity.getNameRes());
        }
    }
}
