/*
 * Read-only accessors for a key, value, count, label and description.
 */
package galbetor;

public interface ConfigProvider {
    String getKey();
    String getValue();
    int getCount();
    String getLabel();
    String getDescription();
}
