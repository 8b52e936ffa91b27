/*
 * Holds a fixed label, index and count together with one mutable selection flag.
 */
package galbetor;

public class SelectableItem {
    private final String label;
    private final int index;
    private final int count;

    /**
     * Every new item starts unselected until setSelected changes it.
     */
    private boolean selected = false;

    public SelectableItem(String label, int index, int count) {
        this.label = label;
        this.index = index;
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }
    public int getCount() {
        return count;
    }
    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }



    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
