/*
 * Section counts and display flags that SectionMapper.rebuild reads to place rows.
 */
package com.ixrazo.launcher.settings.ui.component.sectionedrecycleview;

interface SectionedDataSource {
    boolean showsEmptySections();

    int getSectionCount();

    boolean hasFooters();

    int getSectionItemCount(int section);
}
