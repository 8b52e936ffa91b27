/*
 * Declares a package-private abstract subclass of AbstractModelJBase that adds no members.
 */
package galbetor;

abstract class AbstractModelJ extends AbstractModelJBase {
}
