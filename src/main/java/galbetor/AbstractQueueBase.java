/*
 * Empty abstract base type that declares no members at all.
 */
package galbetor;

public abstract class AbstractQueueBase {
}
