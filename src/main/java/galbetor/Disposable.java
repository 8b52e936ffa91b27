/*
 * Abstract base that implements Collector2 without declaring members, leaving abstract ones to
 * subclasses.
 */
package galbetor;

public abstract class Disposable implements Collector2 {
}
