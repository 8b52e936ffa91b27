/*
 * Empty abstract class that carries no members of its own.
 */
package galbetor;

public abstract class AbstractHolderF {
}
