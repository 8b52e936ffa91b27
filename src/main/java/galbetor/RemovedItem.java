/*
 * Holds one Entry in a final field, and toString renders it as "Removed[" plus the entry's string
 * plus "]".
 */
package galbetor;

final class RemovedItem {
    public final Entry item;

    public RemovedItem(Entry item) {
        this.item = item;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Removed[");
        builder.append(this.item);
        builder.append("]");
        return builder.toString();
    }
}
