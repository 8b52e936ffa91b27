/*
 * Final class with no fields or methods beyond its default constructor.
 */
package galbetor;

public final class Idle {}
