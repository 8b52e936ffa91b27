/*
 * Holds a name, count and size fixed at construction, plus a selection flag that starts false and
 * is the only field a caller can change afterwards through setSelected.
 */
package com.file.explorer.largefile.module;

public class LargeFileItem {

    private final String name;

    private final int count;

    private final int size;

    private boolean selected = false;

    public LargeFileItem(String name, int count, int size) {
        this.name = name;
        this.count = count;
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
