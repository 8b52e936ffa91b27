/*
 * Declares an empty final class with no members at all.
 */
package galbetor;

public final class ResultCodeHandler {}
