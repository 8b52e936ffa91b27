/*
 * Lays out sections as one flat list of rows: a section normally gets a header, then its items
 * and, when the data source has footers, a footer. rebuild walks the data source, records header
 * and footer positions in maps valued by section index, and returns the row count. Item rows are
 * not stored but derived from the nearest header before them. The other lookups read those maps
 * and the data source that rebuild saved, so rebuild has to run first.
 */
package com.ixrazo.launcher.settings.ui.component.sectionedrecycleview;

import androidx.collection.ArrayMap;

import java.util.Set;

class SectionMapper implements SectionedViewHolder.Listener {
    /**
     * Maps flat position to section index for header rows. getSectionPosition relies on these keys
     * iterating in ascending order, which holds because ArrayMap keeps entries sorted by hash code
     * and an Integer's hash is its value.
     */
    private final ArrayMap headerPositions = new ArrayMap(0);
    private final ArrayMap footerPositions = new ArrayMap(0);
    /**
     * Keyed by section index, not by position; a section found here makes hasItems return false.
     */
    private final ArrayMap emptySections = new ArrayMap(0);
    private SectionedDataSource dataSource;
    private boolean initialized;

    int getHeaderPosition(int section) {
        for(Object headerPosition : (Set<Object>) this.headerPositions.keySet()) {
            if ((Integer)this.headerPositions.get(headerPosition) == section) {
                return (Integer)headerPosition;
            }
        }

        return -1;
    }

    /**
     * Items sit right after their header, so the result is header position + index + 1. With
     * sections of 2 and 3 items and footers, the rows are header 0, items 1-2, footer 3, header 4,
     * items 5-7 and footer 8, so getItemPosition(1, 2) gives 4 + 2 + 1 = 7.
     */
    int getItemPosition(int section, int positionForSection) {
        if (section >= 0 && section <= this.dataSource.getSectionCount() - 1) {
            int itemPositionInSection = this.getHeaderPosition(section);
            if (positionForSection > this.dataSource.getSectionItemCount(section) - 1) {
                return -1;
            } else {
                itemPositionInSection += positionForSection + 1;
                return itemPositionInSection;
            }
        } else {
            return -1;
        }
    }

    int getFlatPosition(SectionPosition position) {
        return this.getItemPosition(position.getSection(), position.getPosition());
    }

    int getFooterSection(int headerPosition) {
        Integer section = (Integer)this.footerPositions.get(headerPosition);
        return section == null ? -1 : section;
    }

    // Recomputes which flat positions hold section headers and footers; returns the total item count.
    int rebuild(SectionedDataSource dataSource) {
        this.initialized = true;
        this.dataSource = dataSource;
        this.headerPositions.clear();
        this.footerPositions.clear();
        int position = 0;

        for(int i = 0; i < dataSource.getSectionCount(); ++i) {
            int sectionItemCount = dataSource.getSectionItemCount(i);
            // A section marked in emptySections takes one row, its header, whatever its item
            // count.
            if (this.emptySections.get(i) != null) {
                this.headerPositions.put(position, i);
                ++position;
            } else if (dataSource.showsEmptySections() || sectionItemCount > 0) {
                this.headerPositions.put(position, i);
                position += sectionItemCount + 1;
                if (dataSource.hasFooters()) {
                    this.footerPositions.put(position, i);
                    ++position;
                }
            }
        }

        return position;
    }

    public boolean isHeader(int position) {
        return this.headerPositions.get(position) != null;
    }

    public boolean isFooter(int position) {
        return this.footerPositions.get(position) != null;
    }

    boolean hasItems(int section) {
        if (section < 0 || section > this.dataSource.getSectionCount() - 1) {
            throw new IllegalArgumentException("Section " + section + " is out of bounds.");
        } else {
            return this.emptySections.get(section) == null;
        }
    }

    public SectionPosition getSectionPosition(int position) {
        Object headerPosition = this.headerPositions.get(position);
        if (headerPosition != null) {
            return new SectionPosition((Integer) headerPosition, -1);
        } else {
            headerPosition = -1;

            // Keeps the last header key below position. In the layout from getItemPosition,
            // position 6 passes keys 0 and 4 and yields section 1, index 6 - 4 - 1 = 1.
            for(Object nextHeaderPosition : (Set<Object>) this.headerPositions.keySet()) {
                if (position <= (Integer)nextHeaderPosition) {
                    break;
                }

                headerPosition = nextHeaderPosition;
            }

            return new SectionPosition((Integer)this.headerPositions.get(headerPosition), position - (Integer)headerPosition - 1);
        }
    }

    int getHeaderSection(int position) {
        Integer section = (Integer)this.headerPositions.get(position);
        return section == null ? -1 : section;
    }
}
