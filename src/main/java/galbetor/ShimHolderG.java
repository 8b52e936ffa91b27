/*
 * Empty final class with no fields, constructors or methods declared here.
 */
package galbetor;

public final class ShimHolderG {
}
