/*
 * Get and set pairs for an owning Container and an integer index.
 */
package galbetor;

public interface IndexedItem {
    Container getOwner();

    void setOwner(Container container);

    int getIndex();

    void setIndex(int index);
}
