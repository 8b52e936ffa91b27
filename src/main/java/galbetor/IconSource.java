/*
 * Generic interface pairing an icon string with a typed data value.
 */
package galbetor;

public interface IconSource<T> {
    String getIcon();

    T getData();
}
