/*
 * Empty final class; it declares no members at all.
 */
package galbetor;

public final class PlaceholderOmicron
{
}
