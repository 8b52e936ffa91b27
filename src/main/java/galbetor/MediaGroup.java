/*
 * Mutable holder for a titled list of VideoItem2 entries plus display fields. Equality and hashing
 * use only the title, so groups that share a title are equal whatever their items.
 */
package galbetor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaGroup {
    private String title;
    private List<VideoItem2> items;
    private float scale;
    private int position;
    private boolean selected;
    /**
     * Priority starts at 3 for each new group until setPriority changes it.
     */
    private int priority = 3;
    private long duration;

    public MediaGroup(String title) {
        this.title = title;
        position = 0;
        items = new ArrayList<>();
    }

    public MediaGroup() {
       this("");
    }

    public void setDuration(long value) {
        this.duration = value;
    }

    public void addItem(VideoItem2 item) {
        this.items.add(item);
    }

    /**
     * Recomputes the sum of item durations on every call, independent of the duration field; an
     * empty list gives 0.
     */
    public long getTotalDuration() {
        long totalDuration = 0L;
        Iterator<VideoItem2> iterator = items.iterator();
        while (iterator.hasNext()) {
            totalDuration += iterator.next().getDuration();
        }
        return totalDuration;
    }

    public String getFirstTitle() {
        // Returns the first item's source URL, or null when the list is empty.
        return (items != null && items.size() > 0) ? items.get(0).getSourceUrl() : null;
    }

    public long getDuration() {
        return duration;
    }

    public float getScale() {
        return scale;
    }

    public int getPosition() {
        return position;
    }

    public List<VideoItem2> getItems() {
        // Hands out the internal list itself, so edits made by callers change this group.
        return items;
    }

    public int getPriority() {
        return priority;
    }

    public void setSelected(boolean val) {
        this.selected = val;
    }

    public void setPosition(int value) {
        this.position = value;
    }

    public void setScale(float value) {
        scale = value;
    }

    public void setPriority(int value) {
        priority = value;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof MediaGroup) {
           MediaGroup group = (MediaGroup)obj;
           // A null title never matches, so such a group is not equal even to itself.
           return title != null && title.equals(group.title);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return title != null ? title.hashCode() : 0;
    }
}
