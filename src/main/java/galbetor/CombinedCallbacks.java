/*
 * Combines four callback interfaces into one type and adds no members of its own.
 */
package galbetor;

public interface CombinedCallbacks extends CompositeCallback, NotiGuideState, ViewFactory, Destroyable {
}
