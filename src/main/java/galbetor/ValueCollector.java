/*
 * Collectable whose collect takes a Collector and an oOooOO0, returning Object.
 */
package galbetor;

public interface ValueCollector extends Collectable {
    @Override
    public abstract Object collect(Collector collector, oOooOO0 continuation);
}
