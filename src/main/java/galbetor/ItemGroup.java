/*
 * A named group of GroupEntry items with a priority, index, weight, timestamp and selection flag.
 * Entries are appended with addItem, and the group reports the key of its first entry and the sum
 * of all entry sizes. Two groups count as the same when their keys match, whatever their contents.
 */
package galbetor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemGroup {
    private float weight;
    /**
     * Starts at 3 for every new group until setPriority changes it.
     */
    private int priority = 3;
    /**
     * Kept in insertion order. getItems returns this same list, so changes made by callers change
     * the group.
     */
    private List items;
    private String key;
    private int index;
    private boolean selected;
    private long timestamp;

    public ItemGroup(String string) {
        this.key = string;
        // New groups start at index 0 with an empty list, so getFirstKey returns null and
        // getTotalSize returns 0.
        this.index = 0;
        this.items = new ArrayList();
    }

    public void addItem(GroupEntry entry) {
        this.items.add(entry);
    }

    @Override
    public boolean equals(Object comparable) {
        // Only the key is compared. Groups holding different items but the same key are equal, and
        // a group with a null key equals no other object.
        if (comparable instanceof ItemGroup && this.key != null) {
            ItemGroup itemGroup = (ItemGroup)comparable;
            return this.key.equals(itemGroup.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only the key, matching equals. A null key hashes to 0.
        return this.key != null ? this.key.hashCode() : 0;
    }

    public String getFirstKey() {
        List list = this.items;
        // An empty group returns null instead of throwing.
        if (list != null && list.size() > 0) {
            return ((GroupEntry)this.items.get(0)).getKey();
        }
        return null;
    }

    public int getIndex() {
        return this.index;
    }

    public List getItems() {
        return this.items;
    }

    public int getPriority() {
        return this.priority;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getTotalSize() {
        Iterator iterator = this.items.iterator();
        long l = 0L;
        while (iterator.hasNext()) {
            // Sizes are added into a long one by one, e.g. entries of 100 and 250 give 350.
            l = (long)(l + ((GroupEntry)iterator.next()).getSize());
        }
        return l;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setIndex(int n) {
        this.index = n;
    }

    public void setPriority(int n) {
        this.priority = n;
    }

    public void setSelected(boolean bl) {
        this.selected = bl;
    }

    public void setTimestamp(long l) {
        this.timestamp = l;
    }

    public void setWeight(float f) {
        this.weight = f;
    }
}
