/*
 * Declares an abstract, package-private class with no members, usable only as a base type.
 */
package galbetor;

abstract class BaseDialogHelper {}
