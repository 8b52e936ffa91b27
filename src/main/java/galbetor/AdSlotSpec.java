/*
 * Interface that adds nothing to ValueProvider; implementers take on only ValueProvider's
 * contract.
 */
package galbetor;

public interface AdSlotSpec extends ValueProvider{

}
