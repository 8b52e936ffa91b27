/*
 * Abstract class declaring nothing; any subclass inherits only Object's members.
 */
package galbetor;

public abstract class AbstractSlotJ2
{
}
