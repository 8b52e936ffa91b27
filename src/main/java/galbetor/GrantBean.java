/*
 * Holds an image resource id, a title, a description, an open flag and a sort order for one entry.
 * Sorting uses order alone, while equals and hashCode use all five fields. Only isOpen can change
 * after construction, through setOpen.
 */
package galbetor;

public final class GrantBean implements Comparable<GrantBean> {
    private boolean isOpen;
    private int order;

    private final int imgResId;
    private final String title;
    private final String description;

    public GrantBean(int imgResId, String title, String description, boolean isOpen, int order) {
        this.imgResId = imgResId;
        this.title = title;
        this.description = description;
        this.isOpen = isOpen;
        this.order = order;
    }

    @Override
    public int compareTo(GrantBean other) {
        // Only order is compared, so two beans with the same order compare as 0 even when equals
        // returns false. For example, orders 2 and 5 give a negative result.
        return Integer.compare(order, other.order);
    }

    public final int getImgResId() {
        return imgResId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isOpen() {
        return isOpen;
    }

    /**
     * Because isOpen takes part in equals and hashCode, calling setOpen changes both results for
     * this instance.
     */
    public final void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof GrantBean)) return false;

        GrantBean other = (GrantBean) o;
        if (imgResId != other.imgResId) return false;
        if (!Intrinsics.areEqual(title, other.title)) return false;
        if (!Intrinsics.areEqual(description, other.description)) return false;
        if (isOpen != other.isOpen) return false;
        if (order != other.order) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = imgResId;
        result = 31 * result + title.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + (isOpen ? 1 : 0);
        result = 31 * result + order;
        return result;
    }

    @Override
    public String toString() {
        return "GrantBean(imgResId=" + imgResId + ", title=" + title + ", description=" + description + ", isOpen="
                + isOpen + ", order=" + order + ")";
    }
}
