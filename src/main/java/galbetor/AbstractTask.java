/*
 * Memberless abstract base that cannot be instantiated on its own.
 */
package galbetor;

public abstract class AbstractTask {
}
