/*
 * Final class declaring no fields or methods, only its default constructor.
 */
package galbetor;

public final class Noop2 {}
