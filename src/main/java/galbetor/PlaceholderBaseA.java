/*
 * Declares an empty abstract class with no members, usable only as a base.
 */
package galbetor;

public abstract class PlaceholderBaseA {}
