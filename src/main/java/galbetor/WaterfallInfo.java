/*
 * Read-only accessors for an entry's id, name, priority, type and label.
 */
package galbetor;

public interface WaterfallInfo {
    String getId();
    String getName();
    int getPriority();
    String getType();
    String getLabel();
}
