/*
 * Supplies an array of names through a single accessor.
 */
package galbetor;

public interface NameProvider {
    String[] getNames();
}
