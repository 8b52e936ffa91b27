/*
 * A ContentSource that also exposes a text label.
 */
package galbetor;

public interface LabeledItem extends ContentSource {
  String getLabel();
}
