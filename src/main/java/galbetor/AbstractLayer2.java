/*
 * Empty abstract class: no state, no methods, only a shared supertype.
 */
package galbetor;

public abstract class AbstractLayer2 {
}
