/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package galbetor;

public abstract class SearchResultBase {}
