/*
 * Marker interface that joins ContractC and Destroyable into one type.
 */
package galbetor;

public interface CompositeListener2 extends ContractC, Destroyable {
}
