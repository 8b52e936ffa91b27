/*
 * Abstract class declaring nothing, so it adds no state to its subclasses.
 */
package galbetor;

public abstract class BaseAdMetrics {
}
