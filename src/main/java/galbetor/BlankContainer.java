/*
 * An empty abstract class, so it can be used only by subclassing it.
 */
package galbetor;

public abstract class BlankContainer {
}
