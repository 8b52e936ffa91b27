/*
 * Holder bound to a BinaryHeap, with an integer index that can be read and set.
 */
package galbetor;

public interface ItemHolder {
    void bind(BinaryHeap<?> binaryHeap);

    BinaryHeap<?> getItem();

    int getIndex();

    void setIndex(int index);
}
