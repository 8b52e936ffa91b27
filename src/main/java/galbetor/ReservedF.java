/*
 * Empty interface in galbetor; implementing it adds no methods to provide.
 */
package galbetor;

public interface ReservedF {


}
