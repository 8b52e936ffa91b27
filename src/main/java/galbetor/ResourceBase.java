/*
 * Declares an abstract class with no members, used only as a shared base type.
 */
package galbetor;

public abstract class ResourceBase {
}
