/*
 * Joins ViewFactory and Destroyable into one type without adding members.
 */
package galbetor;

public interface CompositeCallback extends ViewFactory, Destroyable {

}
