/*
 * Abstract Collector2 implementation that adds no members of its own.
 */
package galbetor;

public abstract class AbstractCollector2 implements Collector2 {
}
