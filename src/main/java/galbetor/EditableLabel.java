/*
 * Combines PairSink and LabeledItem3 and adds a setter for the label.
 */
package galbetor;

public interface EditableLabel extends PairSink, LabeledItem3 {
    void setLabel(String label);
}
