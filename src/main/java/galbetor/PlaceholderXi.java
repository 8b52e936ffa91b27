/*
 * Empty interface that declares no methods or constants.
 */
package galbetor;

public interface PlaceholderXi
{
}
