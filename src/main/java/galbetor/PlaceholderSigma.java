/*
 * Empty final class with no fields, methods or state.
 */
package galbetor;

public final class PlaceholderSigma
{
}
