/*
 * Presents sectioned data as one flat RecyclerView list of header, item and optional footer rows.
 * getItemCount rebuilds the SectionMapper on each call. getItemViewType, getItemId and
 * onBindViewHolder then ask the mapper whether a flat position is a header or footer, and pass the
 * section or section-relative index to hooks a subclass implements. The showEmptySections and
 * hasFooters flags reach the mapper through the SectionedDataSource methods.
 */
package com.ixrazo.launcher.settings.ui.component.sectionedrecycleview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public abstract class SectionedRecyclerViewAdapter<VH extends SectionedViewHolder> extends RecyclerView.Adapter<VH> implements SectionedDataSource {
    private SectionMapper sectionMapper = new SectionMapper();
    private boolean showEmptySections;
    private boolean hasFooters;

    /**
     * The defaults are -3 for footers, -2 for headers and -1 for items, so the three kinds of row
     * get separate view types unless a subclass overrides them.
     */
    public int getFooterViewType(int section) {
        return -3;
    }

    public int getHeaderViewType(int sectionIndex) {
        return -2;
    }

    public int getSectionItemViewType(int sectionIndex, int positionInSection, int position) {
        return -1;
    }

    public boolean hasFooters() {
        return this.hasFooters;
    }

    /**
     * The base Adapter.getItemId returns RecyclerView.NO_ID (-1), so by default a section with 3
     * items gets footer id -1 + 3 = 2, while headers and items get -1.
     */
    public long getFooterItemId(int sectionIndex) {
        return super.getItemId(sectionIndex) + (long)this.getSectionItemCount(sectionIndex);
    }

    public long getHeaderItemId(int sectionIndex) {
        return super.getItemId(sectionIndex);
    }

    public long getSectionItemId(int sectionIndex, int sectionPosition) {
        return super.getItemId(sectionPosition);
    }

    public final boolean showsEmptySections() {
        return this.showEmptySections;
    }

    public int toFlatPosition(SectionPosition sectionPosition) {
        return this.sectionMapper.getFlatPosition(sectionPosition);
    }

    public SectionPosition getSectionPosition(int position) {
        return this.sectionMapper.getSectionPosition(position);
    }

    public final boolean isFooter(int flatPosition) {
        return this.sectionMapper.isFooter(flatPosition);
    }

    public final boolean sectionHasItems(int section) {
        return this.sectionMapper.hasItems(section);
    }

    public final boolean isHeader(int flatPosition) {
        return this.sectionMapper.isHeader(flatPosition);
    }

    public abstract void onBindFooterViewHolder(SectionedViewHolder holder, int section);

    public final void onBindViewHolder(SectionedViewHolder holder, int flatPosition) {
        holder.setSectionMapper(this.sectionMapper);
        StaggeredGridLayoutManager.LayoutParams gridLayoutParams = null;

        // Grid params are replaced with new StaggeredGridLayoutManager params of MATCH_PARENT
        // width (-1) and WRAP_CONTENT height (-2), and staggered params are reused. Any other
        // params are neither changed nor set back at the end.
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            gridLayoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            gridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        }

        // Headers and footers span the full width in a staggered layout; items take one column.
        if (this.isHeader(flatPosition)) {
            if (gridLayoutParams != null) {
                gridLayoutParams.setFullSpan(true);
            }

            int section = this.sectionMapper.getHeaderSection(flatPosition);
            // The third argument is true unless the mapper has the section marked empty.
            this.onBindHeaderViewHolder(holder, section, this.sectionHasItems(section));
        } else if (this.isFooter(flatPosition)) {
            if (gridLayoutParams != null) {
                gridLayoutParams.setFullSpan(true);
            }

            this.onBindFooterViewHolder(holder, this.sectionMapper.getFooterSection(flatPosition));
        } else {
            if (gridLayoutParams != null) {
                gridLayoutParams.setFullSpan(false);
            }

            SectionPosition sectionPosition = this.getSectionPosition(flatPosition);
            // For an item row this maps back to the same position: position 6 in the
            // getItemPosition layout becomes section 1, index 1, and then 4 + 1 + 1 = 6.
            flatPosition = this.toFlatPosition(sectionPosition);
            this.onBindItemViewHolder(holder, sectionPosition.getSection(), sectionPosition.getPosition(), flatPosition);
        }

        if (gridLayoutParams != null) {
            holder.itemView.setLayoutParams(gridLayoutParams);
        }

    }

    public abstract void onBindHeaderViewHolder(SectionedViewHolder holder, int section, boolean expanded);

    public abstract void onBindItemViewHolder(SectionedViewHolder holder, int sectionIndex, int sectionPosition, int flatPosition);

    /**
     * The base implementation ignores payloads and calls the two-argument onBindViewHolder, so a
     * partial update rebinds the whole row.
     */
    public final void onBindViewHolder(SectionedViewHolder holder, int flatPosition, List payloads) {
        super.onBindViewHolder((VH)holder, flatPosition, payloads);
    }

    /**
     * Rebuilding on each call keeps the mapping in step with the current section counts; lookups
     * made between calls use the last rebuild.
     */
    public final int getItemCount() {
        return this.sectionMapper.rebuild(this);
    }

    public abstract int getSectionItemCount(int section);

    public long getItemId(int position) {
        if (this.isHeader(position)) {
            return this.getHeaderItemId(this.sectionMapper.getHeaderSection(position));
        }

        if (this.isFooter(position)) {
            return this.getFooterItemId(this.sectionMapper.getFooterSection(position));
        }

        SectionPosition sectionPosition = this.getSectionPosition(position);
        return this.getSectionItemId(sectionPosition.getSection(), sectionPosition.getPosition());
    }

    public final int getItemViewType(int position) {
        if (this.isHeader(position)) {
            return this.getHeaderViewType(this.sectionMapper.getHeaderSection(position));
        }

        if (this.isFooter(position)) {
            return this.getFooterViewType(this.sectionMapper.getFooterSection(position));
        }

        SectionPosition sectionPosition = this.getSectionPosition(position);
        // The last argument subtracts one header per section up to and including this one. Without
        // footers or hidden sections that is the item's index among item rows; for example, counts
        // 2 and 3 put position 5 in section 1, giving 5 - 2 = 3.
        return this.getSectionItemViewType(sectionPosition.getSection(), sectionPosition.getPosition(), position - (sectionPosition.getSection() + 1));
    }
}
