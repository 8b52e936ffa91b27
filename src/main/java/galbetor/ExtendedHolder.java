/*
 * Subclass of BaseHolder that adds no members of its own.
 */
package galbetor;

class ExtendedHolder extends BaseHolder {
}
