/*
 * Supplies an icon string together with an associated data object.
 */
package galbetor;

public interface IconProvider {
    String getIcon();

    Object getData();
}
