/*
 * Keyed group of media items with state, progress, duration and priority. Equality and hashing use
 * only the key, so tasks with the same key match in sets and maps whatever their items or
 * progress.
 */
package galbetor;

import java.util.ArrayList;
import java.util.List;

public class TransferTask {

    /**
     * Raw list; getTotalSize and getFirstItemName cast every element to MediaItem2, so it must
     * hold only those.
     */
    private List items;
    private String key;
    private boolean finished;
    private int state;
    private float progress;
    private long duration;
    /**
     * Stays at 3 until setPriority changes it.
     */
    private int priority = 3;

    public TransferTask(String key) {
        this.key = key;
        this.state = 0;
        items = new ArrayList();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void addItem(MediaItem2 item) {
        items.add(item);
    }

    /**
     * Adds up getDuration of every item, giving 0 when the list is empty.
     */
    public long getTotalSize() {
        long total = 0;
        for (Object item : items) {
            MediaItem2 mediaItem = (MediaItem2) item;
            total += mediaItem.getDuration();
        }
        return total;
    }

    /**
     * Returns the first item's path, or null when there are no items.
     */
    public String getFirstItemName() {
        if (items != null && items.size() > 0) {
            Object item = items.get(0);
            MediaItem2 mediaItem = (MediaItem2) item;
            return mediaItem.getPath();
        }
        return null;
    }

    //getters

    public long getDuration() {
        return duration;
    }

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public List getItems() {
        // Returns the field itself, so callers' changes to it show up in getTotalSize.
        return items;
    }

    public int getPriority() {
        return priority;
    }

    //setters

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean equals(Object obj) {
        // A null key never compares equal, not even to the same instance.
        if (obj instanceof TransferTask) {
            TransferTask task = (TransferTask) obj;
            if (key != null && key.equals(task.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal tasks share a non-null key and therefore a hash code.
        return key != null ? key.hashCode() : 0;
    }


}
