/*
 * Declares an abstract base class with no members that implements Collector for its subclasses.
 */
package galbetor;

public abstract class BaseTransformation implements Collector {
}
