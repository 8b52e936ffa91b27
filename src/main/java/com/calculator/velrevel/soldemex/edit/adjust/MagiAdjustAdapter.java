/*
 * Horizontal list of adjustment types for the adjust screen, backed by a fixed twelve-entry table
 * in which only the middle four are real choices. The four entries at each end are invisible
 * placeholders that let the first and last real items scroll to the center. A tap on a real item
 * moves the activated highlight. It then reports the item view, its type and its display name to
 * the AdjustChangeListener, which the adjust fragment uses to switch type and center the item.
 */
package com.calculator.velrevel.soldemex.edit.adjust;

import galbetor.AdjustInfo;
import galbetor.ArrayFacade;
import kotlin.jvm.internal.Intrinsics;
import galbetor.ReservedSlot80;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.soldemex.filter.MagiFilterType;

public final class MagiAdjustAdapter extends RecyclerView.Adapter<MagiAdjustAdapter.AdjustHolder> {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private AdjustChangeListener adjustChangeListener;
    /**
     * Indices 0-3 and 8-11 hold NONE placeholders; 4-7 hold BRIGHTNESS, CONTRAST, SATURATION and
     * COLOR_TEMPERATURE. Changing the table length shifts the trailing placeholder indices
     * computed in the constructor.
     */
    private final AdjustInfo[] filterInfos = new AdjustInfo[]{
            new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.BRIGHTNESS),
            new AdjustInfo(MagiFilterType.CONTRAST),
            new AdjustInfo(MagiFilterType.SATURATION),
            new AdjustInfo(MagiFilterType.COLOR_TEMPERATURE),
            new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.NONE)
    };
    /**
     * Starts on index 4, BRIGHTNESS, which matches the adjust fragment's default filterType.
     */
    private int selectedIndex = 4;
    // Placeholder items at both ends that keep the real entries centerable
    private final int[] paddingIndices;

    @Override
    public void onBindViewHolder(final AdjustHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Placeholders are hidden but keep their layout space, so the real items can still reach
        // the center.
        if (ArrayFacade.contains(paddingIndices, position)) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Reset because a recycled holder may have been hidden earlier as a placeholder.
        holder.itemView.setVisibility(View.VISIBLE);
        final AdjustInfo filterInfo = filterInfos[position];
        holder.getImageView().setBackgroundResource(filterInfo.getFilterId());
        holder.getImageView().setActivated(selectedIndex == position);
        holder.itemView.setOnClickListener(view -> onItemClick(MagiAdjustAdapter.this, position, holder, filterInfo, view));
    }

    public final class AdjustHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public AdjustHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.adjustImage);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.adjustImage)");
            this.imageView = (ImageView) findViewById;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }

    public interface AdjustChangeListener {
        void onAdjustSelected(View childView, MagiFilterType adjustType, String name);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 reservedSlot80) {
            this();
        }
    }

    /**
     * The placeholder check repeats here because a recycled placeholder holder keeps the click
     * listener from an earlier real binding. Tapping the selected item again does nothing.
     * Otherwise both the old and new positions are rebound so only the new one is activated, and
     * then the listener, if any, is told.
     */
    private static final void onItemClick(MagiAdjustAdapter this$0, int position, AdjustHolder holder, AdjustInfo filterInfo, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(filterInfo, "$filterInfo");
        if (ArrayFacade.contains(this$0.paddingIndices, position)) {
            return;
        }
        int previous = this$0.selectedIndex;
        if (previous == position) {
            return;
        }
        this$0.selectedIndex = position;
        this$0.notifyItemChanged(previous);
        this$0.notifyItemChanged(position);
        if (this$0.adjustChangeListener != null) {
            AdjustChangeListener adjustChangeListener = this$0.adjustChangeListener;
            Intrinsics.checkNotNull(adjustChangeListener);
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            adjustChangeListener.onAdjustSelected(itemView, filterInfo.getType(), filterInfo.getFilterName2());
        }
    }

    public MagiAdjustAdapter(Context context) {
        this.context = context;
        // With 12 entries this gives 0, 1, 2, 3 and 8, 9, 10, 11. The table needs at least eight
        // entries for the two ends not to overlap.
        int[] indices = new int[8];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 3;
        indices[4] = this.filterInfos.length - 4;
        indices[5] = this.filterInfos.length - 3;
        indices[6] = this.filterInfos.length - 2;
        indices[7] = this.filterInfos.length - 1;
        this.paddingIndices = indices;
    }

    @Override
    public AdjustHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_adjust_magi, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AdjustHolder(view);
    }

    public final void setAdjustChangeListener(AdjustChangeListener adjustChangeListener) {
        Intrinsics.checkNotNullParameter(adjustChangeListener, "adjustChangeListener");
        this.adjustChangeListener = adjustChangeListener;
    }

    @Override
    public int getItemCount() {
        // Placeholders are counted too, so adapter positions match table indices.
        return this.filterInfos.length;
    }
}
