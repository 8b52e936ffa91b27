/*
 * Empty abstract class declaring no members, so it carries no state or behaviour.
 */
package galbetor;

public abstract class EmptyMarkerI
{
}
