/*
 * Combines ViewFactory and Destroyable and adds an integer shown-type accessor.
 */
package galbetor;

public interface NotiGuideState extends ViewFactory, Destroyable {
    int getShownType();
}
