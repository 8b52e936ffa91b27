/*
 * Declares a package-private empty abstract subclass of MathUtils2 that adds no members.
 */
package galbetor;

abstract class LegacyCleanTask extends MathUtils2 {
}
