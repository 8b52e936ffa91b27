/*
 * Empty marker interface with no methods declared here.
 */
package galbetor;

public interface AdEventListener4 {
}
