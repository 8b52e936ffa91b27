/*
 * Abstract base that implements Collector and adds no members.
 */
package galbetor;

public abstract class AbstractBaseItem implements Collector {
}
