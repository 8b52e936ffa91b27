/*
 * Interface declaring no methods, so implementers take on no obligations.
 */
package galbetor;

public interface Callback3 {
}
