/*
 * Empty abstract type with no state, constructors or behaviour of its own.
 */
package galbetor;

public abstract class AbstractSlotD2
{
}
