/*
 * Abstract base that implements Collector2 and declares no members itself.
 */
package galbetor;

public abstract class AbstractBaseK0 implements Collector2 {
}
