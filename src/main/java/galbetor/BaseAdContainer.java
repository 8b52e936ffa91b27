/*
 * Abstract class with an empty body; it can only be used by subclassing.
 */
package galbetor;

public abstract class BaseAdContainer {
}
