/*
 * Immutable pair of a section index and a position inside it; SectionMapper uses position -1 for a
 * header row.
 */
package com.ixrazo.launcher.settings.ui.component.sectionedrecycleview;

public class SectionPosition {

    private final int section;
    private final int position;

    SectionPosition(int section, int position) {
        this.section = section;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getSection() {
        return section;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof SectionPosition)) {
            return false;
        }

        SectionPosition other = (SectionPosition) obj;

        return other.getSection() == this.getSection() && other.getPosition() == this.getPosition();
    }

    /**
     * Formats as section:position, for example 1:2 for index 2 of section 1.
     */
    public String toString() {
        return section + ":" + position;
    }
}
