/*
 * Abstract Collector2 implementation that declares nothing, so concrete subclasses supply every
 * member.
 */
package galbetor;

public abstract class BaseLifecycleObserver
implements Collector2 {
}
