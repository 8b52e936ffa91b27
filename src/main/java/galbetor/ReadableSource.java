/*
 * Empty abstract base type with no members, usable only through subclasses.
 */
package galbetor;

public abstract class ReadableSource {}
