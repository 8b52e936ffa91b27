/*
 * Package-private subclass of gd that adds no members of its own.
 */
package galbetor;

class LegacyHelper extends gd {
}
