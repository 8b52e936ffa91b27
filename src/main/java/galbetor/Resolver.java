/*
 * Resolves a LocationEntity with a continuation argument and gives indexed access to Collector
 * items.
 */
package galbetor;

public interface Resolver {
  Object resolve(LocationEntity entity, oOooOO0 continuation);

  Collector getItem(int index);
}
