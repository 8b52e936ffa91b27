/*
 * Declares an empty marker interface with no methods.
 */
package galbetor;

public interface HandleHolder {

}
