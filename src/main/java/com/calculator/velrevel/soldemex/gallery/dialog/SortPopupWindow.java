/*
 * Shows a drop-down list of four sort options and tracks which sort type is chosen and whether it
 * runs ascending. The constructor builds the options, finds the one matching the initial type, and
 * hands both to an inner SortAdapter shown in a focusable PopupWindow. Picking a row first
 * notifies the caller's SortListener, then writes the new type and direction back into this
 * object, and the adapter rebinds every row from that shared state. Picking the type that is
 * already chosen while ascending switches to descending; any other pick, including a repeat pick
 * while descending, resets to ascending.
 */
package com.calculator.velrevel.soldemex.gallery.dialog;

import galbetor.DimensionUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class SortPopupWindow {

    private final Context context;
    private final List<SortOption> sortOptions;
    private SortAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Read by SortAdapter both to pick the arrow icon and to decide whether a repeat click flips
     * the direction.
     */
    private boolean ascending;
    /**
     * Null means no type is chosen yet; comparisons with an option's int type unbox it only after
     * a null check.
     */
    private Integer selectedSortType;

    public SortPopupWindow(Context context, boolean isAscending,
                           SortListener sortListener, Integer selectedSortType) {
        this.context = context;
        this.ascending = isAscending;
        this.selectedSortType = selectedSortType;
        popupWindow = new PopupWindow(context);
        SortOption selectedSortOption = null;
        sortOptions = new ArrayList<>();
        // Types do not follow list order: the third row has type 3 and the fourth has type 2, so a
        // row position must never be used as a sort type.
        sortOptions.add(new SortOption(2131953429, 0));
        sortOptions.add(new SortOption(2131951829, 1));
        sortOptions.add(new SortOption(2131952342, 3));
        sortOptions.add(new SortOption(2131954264, 2));
        // the last option matching the selected type
        ListIterator<SortOption> iterator = sortOptions.listIterator(sortOptions.size());
        // With no selected type nothing matches, and selectedSortOption stays null.
        while (iterator.hasPrevious()) {
            SortOption sortOption = iterator.previous();
            if ((this.selectedSortType != null) &&
                    (sortOption.getSortType() == this.selectedSortType)) {
                selectedSortOption = sortOption;
                break;
            }
        }
        // SortAdapter is an inner class, so it reads the context and the ascending flag from this
        // window directly.
        adapter = new SortAdapter(sortOptions, new SortListenerWrapper(sortListener),
                selectedSortOption);

        View popupView = LayoutInflater.from(context)
                .inflate(2131624514, null);

        RecyclerView rv = popupView.findViewById(R.id.gallerySortMenuRecyclerView);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background together with outside-touchable and focusable lets a tap
        // outside the popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public interface SortListener {
        void onSortSelected(SortOption sortBean, boolean isAscending);
    }

    /**
     * Pairs the string resource for a row's title with the sort type code that is passed back to
     * the listener.
     */
    public static final class SortOption {
        @StringRes
        private final int titleRes;
        private final int sortType;

        public SortOption(@StringRes int titleRes, int sortType) {
            this.titleRes = titleRes;
            this.sortType = sortType;
        }

        @StringRes
        public int getTitleRes() {
            return titleRes;
        }

        public int getSortType() {
            return sortType;
        }
    }

    /**
     * The casts assume the item layout holds a TextView and an ImageView under these ids.
     */
    public static final class SortItemView extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView checkIcon;

        public SortItemView(@NonNull View itemView) {
            super(itemView);
            View typeView = itemView.findViewById(R.id.tvGallerySortType);
            titleView = (TextView) typeView;
            View selectedView = itemView.findViewById(R.id.ivGallerySortSelected);
            checkIcon = (ImageView) selectedView;
        }

        public ImageView getCheckIcon() {
            return checkIcon;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    public Context getContext() {
        return context;
    }

    public Integer getSelectedSortType() {
        return selectedSortType;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * 弹出到 anchor 下方
     */
    public void showAt(@NonNull View anchor) {
        // Aligned to the anchor's end edge and raised by 45 dp, converted to pixels, from the
        // normal drop-down position.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0,
                DimensionUtils.dpToPxInt(-45), Gravity.END);
    }

    public void setSelectedSortType(Integer typeSelect) {
        this.selectedSortType = typeSelect;
    }

    /**
     * Keeps its own selectedPosition for the highlight, separate from the window's
     * selectedSortType.
     */
    public final class SortAdapter extends RecyclerView.Adapter<SortItemView> {
        private final List<SortOption> options;
        private final SortListener listener;
        private int selectedPosition;

        public SortAdapter(List<SortOption> data, SortListener listener, SortOption typeSelect) {
            this.options = data;
            this.listener = listener;
            int position;
            // With no selected option, row 1 is highlighted. Otherwise the scan ends on the
            // matching index, or on -1 when nothing matches, in which case no row is highlighted.
            if (typeSelect == null) {
                position = 1;
            } else {
                // index of the last option with the selected type
                position = -1;
                int index = 0;
                for (SortOption option : data) {
                    if (option.getSortType() == typeSelect.getSortType()) {
                        position = index;
                    }
                    index++;
                }
            }
            this.selectedPosition = position;
        }

        /**
         * Example: with type 1 selected and ascending true, clicking the type-1 row sends (option,
         * false) and stores descending, and clicking it again sends true. The listener runs before
         * the window's state changes, so during the callback getSelectedSortType and isAscending
         * still return the old values.
         */
        private static final void onOptionClick(SortAdapter adapter, int position,
                                                SortPopupWindow popup, View it) {
            SortOption option = adapter.options.get(position);
            boolean isAscending = true;
            // 如果点击的是当前已选类型，就切换排序顺序
            Integer selectedType = popup.getSelectedSortType();
            if (selectedType != null && option.getSortType() == selectedType && popup.isAscending()) {
                isAscending = false;
            }
            adapter.listener.onSortSelected(option, isAscending);
            // update selected type
            Integer currentType = popup.getSelectedSortType();
            // Writes only when the type changed; the direction update below follows the same
            // pattern.
            if (currentType == null || option.getSortType() != currentType) {
                popup.setSelectedSortType(option.getSortType());
            }
            if (isAscending != popup.isAscending()) {
                popup.setAscending(isAscending);
            }
            // The highlight moves to the clicked row and all rows are rebound, because both the
            // old row and the new row's arrow change. The popup is not dismissed here.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull SortItemView holder, int position) {
            holder.getTitleView().setText(options.get(position).getTitleRes());

            if (selectedPosition == position) {
                holder.getTitleView().setTextColor(
                        ContextCompat.getColor(getContext(), 2131099949));
                holder.getCheckIcon().setVisibility(View.VISIBLE);
                // The arrow follows the window's current direction, so it changes after
                // onOptionClick updates ascending and rebinds.
                if (isAscending()) {
                    holder.getCheckIcon().setImageResource(2131232018);
                } else {
                    holder.getCheckIcon().setImageResource(2131232019);
                }
            } else {
                holder.getTitleView().setTextColor(
                        ContextCompat.getColor(getContext(), 2131100412));
                holder.getCheckIcon().setVisibility(View.INVISIBLE);
            }

            // The lambda captures the position at bind time; the option list never changes after
            // construction, so that index stays valid.
            holder.itemView.setOnClickListener(v -> onOptionClick(this, position,
                    SortPopupWindow.this, v));
        }

        @NonNull
        @Override
        public SortItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row gets RecyclerView layout
            // params.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(2131624433, parent, false);
            return new SortItemView(itemView);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }

}
