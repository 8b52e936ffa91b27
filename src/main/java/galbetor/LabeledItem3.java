/*
 * Extends ContentSource with a getter that returns a string label.
 */
package galbetor;

public interface LabeledItem3 extends ContentSource {
    String getLabel();
}
